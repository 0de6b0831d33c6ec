package player;

import androidx.media3.common.Player;

/**
 * What a player can do now and its state, as one snapshot.
 */
public final class PlayerInfo {
    public final Player.Commands commands;
    public final int playbackState;

    /**
     * Both values are fixed here; a later change in the player needs a new PlayerInfo.
     */
    public PlayerInfo(Player.Commands commands, int playbackState) {
        this.commands = commands;
        this.playbackState = playbackState;
    }
}
