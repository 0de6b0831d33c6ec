package media;

import androidx.media3.common.util.Util;

/**
 * media3's facts about the device the player runs on.
 */
public final class MediaUtil {
    public static final String PLATFORM = Util.DEVICE_DEBUG_INFO;
}
