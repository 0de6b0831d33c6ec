package app.session;

import androidx.media3.common.util.Util;

/**
 * A player command run for a controller; kind 0 toggles play and pause.
 */
public final class PlayerCommand implements Runnable {
    public final SessionPlayer player;
    public final int kind;

    public PlayerCommand(SessionPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every kind but 0 does nothing; media3 picks play or pause from the player's state.
        if (kind == 0) Util.handlePlayPauseButtonAction(player.player);
    }
}
