package app.session;

import androidx.media3.common.Player;

import app.session.compat.RemoteUser;

/**
 * The session's player: a command runs when the player has it available, on behalf of the
 * controller's user.
 */
public final class SessionPlayer {
    public final Player player;
    public RemoteUser currentUser;

    public SessionPlayer(Player player) {
        this.player = player;
    }

    public void dispatchCommand(int command, Runnable task, RemoteUser user, boolean fromMediaButton) {
        // An unavailable command is dropped silently; fromMediaButton is not consulted.
        if (!player.isCommandAvailable(command)) return;
        currentUser = user;
        try {
            task.run();
        } finally {
            // Cleared in finally so the user never outlives the command, even when it throws.
            currentUser = null;
        }
    }
}
