package session;

import androidx.media3.session.SessionCommands;

import app.session.compat.RemoteUser;

/**
 * A controller connected to a session, known by its package, with the session commands it may send
 * and its user.
 */
public final class ControllerRecord {
    public final String packageName;
    /**
     * Starts empty, so a new controller may send no session commands until this is set.
     */
    public SessionCommands sessionCommands = SessionCommands.EMPTY;
    public RemoteUser remoteUser;

    public ControllerRecord(String packageName) {
        this.packageName = packageName;
    }
}
