/*
 * Wraps a media3 Player.Commands set and takes its equality and hashing from the wrapped set.
 */
package common;

import androidx.media3.common.Player;

/**
 * The player commands a controller may use, media3's Player.Commands.
 */
public final class AvailableCommands {
    public final Player.Commands commands;

    public AvailableCommands(Player.Commands commands) {
        this.commands = commands;
    }

    @Override
    public boolean equals(Object o) {
        // Only another AvailableCommands with equal commands matches. hashCode uses the same
        // commands, so equal wrappers hash alike in hashed collections.
        return o instanceof AvailableCommands && commands.equals(((AvailableCommands) o).commands);
    }

    @Override
    public int hashCode() {
        return commands.hashCode();
    }
}
