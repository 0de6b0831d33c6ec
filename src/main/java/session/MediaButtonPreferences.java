package session;

import collect.CommandButtonList;

/**
 * The media buttons a session offers; update gives them to the player wrapper.
 */
public final class MediaButtonPreferences {
    /**
     * The shared zero-button list every new PlayerWrapper offers until update or the connector
     * replaces it.
     */
    public static final CommandButtonList EMPTY = new CommandButtonList(new Object[0], 0);
    public final CommandButtonList buttons;

    public MediaButtonPreferences(CommandButtonList buttons) {
        this.buttons = buttons;
    }

    public void update(PlayerWrapper wrapper) {
        wrapper.buttonPreferences = buttons;
    }
}
