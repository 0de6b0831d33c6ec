package session;

import android.view.Surface;

/**
 * The surface a controller gave the session's player.
 */
public final class VideoSurface {
    /**
     * A null surface here, like a null wrapper, clears the player's surface.
     */
    public final Surface surface;

    public VideoSurface(Surface surface) {
        this.surface = surface;
    }
}
