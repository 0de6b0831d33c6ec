package session;

/**
 * Connects platform media-session controllers to the session.
 */
public final class SessionConnector {
    public final SessionCore session;

    public SessionConnector(SessionCore session) {
        this.session = session;
    }
}
