package holder;

import player.PlayerEngine;

/**
 * Holds the engine a player panel acts on.
 */
public final class ProxyNodeHolder {

    /**
     * Public and not final, so the engine can be replaced after construction.
     */
    public PlayerEngine player;

    public ProxyNodeHolder(PlayerEngine player) {
        this.player = player;
    }
}
