package app.events;

import android.os.Looper;

import app.analytics.PlayerTag;
import app.media.TrackFormat;

/**
 * Gives the DRM sessions of a player's tracks (media3's DrmSessionManager).
 */
public interface TrackSelectorFactory {
    /**
     * Binds the factory to the player's looper and tag.
     */
    void attachPlayer(Looper looper, PlayerTag playerTag);

    /** The session a track of format plays with; null when it needs none. */
    SecureSession acquire(ListenerSet listenerSet, TrackFormat format);

    int getSessionType(TrackFormat format);
}
