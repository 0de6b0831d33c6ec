package m0;

import androidx.media3.common.util.Util;

/**
 * Platform facts for media code.
 */
public final class MediaConstants {
    public static final int VERSION = Util.SDK_INT;
}
