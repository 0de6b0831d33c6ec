package common;

/**
 * The media3 player events are about.
 */
public final class Player {
    public final androidx.media3.common.Player player;

    public Player(androidx.media3.common.Player player) {
        // The player is held as given; null is not checked.
        this.player = player;
    }
}
