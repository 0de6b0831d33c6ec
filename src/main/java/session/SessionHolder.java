package session;

import androidx.media3.session.MediaSession;

/**
 * A media3 session with the app's view of it (core).
 */
public final class SessionHolder {
    public final MediaSession session;
    public final SessionCore core;

    public SessionHolder(MediaSession session) {
        this.session = session;
        this.core = new SessionCore(new PlayerWrapper(session.getPlayer()));
        // Set right after construction. dispatch does nothing while core.session is null.
        core.session = session;
        core.connector = new SessionConnector(core);
    }
}
