package L2;

import androidx.media3.exoplayer.drm.ExoMediaDrm;

/**
 * Hears DRM events, media3's ExoMediaDrm.OnEventListener.
 */
public interface c_2 extends ExoMediaDrm.OnEventListener {
}
