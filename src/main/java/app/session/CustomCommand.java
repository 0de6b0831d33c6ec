package app.session;

import android.os.Bundle;

import androidx.media3.session.SessionCommand;

/**
 * A session command: code 0 with its custom action, or a predefined code (media3's SessionCommand).
 */
public final class CustomCommand {
    public final int code;
    public final String action;
    public final Bundle extras;

    public CustomCommand(String action, Bundle extras) {
        // Built through SessionCommand so code and action are set exactly as media3 sets them for
        // a custom command.
        this(new SessionCommand(action, extras));
    }

    public CustomCommand(SessionCommand command) {
        code = command.commandCode;
        action = command.customAction;
        extras = command.customExtras;
    }
}
