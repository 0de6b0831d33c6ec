package app.events;

import androidx.media3.exoplayer.drm.DrmSession;

/**
 * A DRM session failure with its playback error code (media3's DrmSessionException).
 */
public final class SessionError extends DrmSession.DrmSessionException {
    /**
     * errorCode is a playback error code, passed unchanged to the superclass.
     */
    public SessionError(Throwable cause, int errorCode) {
        super(cause, errorCode);
    }
}
