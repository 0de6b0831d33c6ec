package common;

import androidx.media3.common.util.Util;

/**
 * Playback speed and pitch, and the bundle keys media3's PlaybackParameters reads them from.
 */
public final class PlaybackParams {
    /**
     * These give "0" and "1"; keep the indices so the keys match media3's bundle keys.
     */
    public static final String KEY_SPEED = Util.intToStringMaxRadix(0);
    public static final String KEY_PITCH = Util.intToStringMaxRadix(1);
    public final float speed;
    public final float pitch;

    public PlaybackParams(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
