package session;

import androidx.media3.session.CommandButton;

/**
 * Builds a media button from its icon, the player command it runs and its label.
 */
public final class CommandButtonBuilder {
    public final int icon;
    public int playerCommand;
    public CharSequence displayName;

    public CommandButtonBuilder(int icon) {
        this.icon = icon;
    }

    /**
     * Returns this so calls can chain.
     */
    public CommandButtonBuilder setPlayerCommand(int playerCommand) {
        this.playerCommand = playerCommand;
        return this;
    }

    /**
     * Fields never set pass their defaults to media3's builder: 0 for playerCommand, null for
     * displayName.
     */
    public MediaButton build() {
        return new MediaButton(new CommandButton.Builder(icon).setPlayerCommand(playerCommand).setDisplayName(displayName).build());
    }
}
