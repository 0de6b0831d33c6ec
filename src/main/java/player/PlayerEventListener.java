package player;

/**
 * A listener to a player's events.
 */
public interface PlayerEventListener extends androidx.media3.common.Player.Listener {
}
