package session;

import collect.CommandButtonList;
import collect.MediaButtonPreferencesUtil;

/**
 * Connects platform media-session controllers to the session.
 */
public final class SessionConnector {
    public final SessionCore session;
    public MediaButtonPreferencesUtil mediaButtonPreferences;

    public SessionConnector(SessionCore session) {
        this.session = session;
    }

    /** Hands the media buttons to the session's player wrapper, which offers them. */
    public void updateMediaButtonPreferences() {
        // mediaButtonPreferences must be set first or this throws NullPointerException. The size
        // is read at call time.
        session.playerWrapper.buttonPreferences = new CommandButtonList(mediaButtonPreferences.toArray(), mediaButtonPreferences.size());
    }
}
