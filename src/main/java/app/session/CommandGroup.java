package app.session;

import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionCommands;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The commands a session offers a controller (media3's SessionCommands).
 */
public final class CommandGroup {
    /**
     * Shared by every caller, so nothing may add to its commands list.
     */
    public static final CommandGroup EMPTY = new CommandGroup(SessionCommands.EMPTY);

    public final Commands commands = new Commands();

    public CommandGroup(SessionCommands sessionCommands) {
        // Each media3 command is wrapped in the order the set iterates them.
        for (SessionCommand command : sessionCommands.commands) commands.add(new CustomCommand(command));
    }

    /** The commands in the order the session gave them. */
    public static final class Commands extends ArrayList<CustomCommand> {
        public Iterator<CustomCommand> iterate() {
            return iterator();
        }
    }
}
