package media;

import androidx.media3.common.Player;

/**
 * media3's player listener.
 */
public interface PlayerEventListener extends Player.Listener {
}
