package session;

import common.TrackGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The session's side of controller calls: the session (weakly), the surface controllers set,
 * and the player's track groups by id.
 */
public final class SessionStub {
    /**
     * Weak so this stub does not keep a session alive. get() may return null once it is collected.
     */
    public final WeakReference<SessionCore> sessionRef;
    public final TrackInfo trackInfo = new TrackInfo();
    public VideoSurface surface;

    public SessionStub(SessionCore core) {
        this.sessionRef = new WeakReference<>(core);
    }

    /** The player's track groups by id. */
    public static final class TrackInfo {
        public final Map<String, TrackGroup> groupsById = new HashMap<>();
    }
}
