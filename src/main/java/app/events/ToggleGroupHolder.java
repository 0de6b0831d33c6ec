package app.events;

import androidx.media3.exoplayer.drm.ErrorStateDrmSession;

/**
 * A DRM session that has failed with error (media3's ErrorStateDrmSession).
 */
public final class ToggleGroupHolder implements SecureSession {
    public final SessionError error;
    public final ErrorStateDrmSession session;

    public ToggleGroupHolder(SessionError error) {
        this.error = error;
        // The wrapped session is built from the same error, so both report one failure.
        session = new ErrorStateDrmSession(error);
    }
}
