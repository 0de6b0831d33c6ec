package player;

import android.util.Log;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

/**
 * The ExoPlayer engine's own listener on its player (kind 0 on the first player, 1 on a recreated
 * one): it logs each player error under the engine's text for it.
 */
public class PlayerEventListener implements Player.Listener {

    public final ExoPlayerEngine engine;
    public final int kind;

    /**
     * kind is 0 for the first player and 1 for a recreated one; it only labels the log line.
     */
    public PlayerEventListener(ExoPlayerEngine engine, int kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // The error is only logged. Recovery goes through handlePlaybackError.
        Log.w("ExoPlayerEngine", "player " + kind + ": " + engine.getErrorMessage(error), error);
    }
}
