package session;

import androidx.media3.session.SessionCommands;

/**
 * The custom commands a session lets a controller send, media3's SessionCommands.
 */
public final class SessionCommandSet {
    public final SessionCommands commands;

    public SessionCommandSet(SessionCommands commands) {
        this.commands = commands;
    }

    @Override
    public boolean equals(Object o) {
        // Equal when both wrap equal SessionCommands. hashCode uses the same field, so sets and
        // maps stay consistent.
        return o instanceof SessionCommandSet && commands.equals(((SessionCommandSet) o).commands);
    }

    @Override
    public int hashCode() {
        return commands.hashCode();
    }
}
