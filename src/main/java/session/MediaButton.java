package session;

import androidx.media3.session.CommandButton;

/**
 * A button the media session offers its controllers (the notification's buttons among them).
 */
public final class MediaButton {
    public final CommandButton button;

    /**
     * Keeps the media3 button as given, with its icon, command and label.
     */
    public MediaButton(CommandButton button) {
        this.button = button;
    }
}
