/*
 * Turns a set of media buttons into a media3 custom layout and sets it on a session.
 */
package session;

import androidx.media3.session.CommandButton;
import androidx.media3.session.MediaSession;

import collect.MediaButtonPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A change of the session's media buttons, told to its controllers.
 */
public final class SessionUpdateEvent {
    public final MediaButtonPreferencesUtil buttons;

    public SessionUpdateEvent(MediaButtonPreferencesUtil buttons) {
        this.buttons = buttons;
    }

    public void apply(MediaSession session) {
        List<CommandButton> layout = new ArrayList<>();
        // Every element must be a MediaButton; the cast throws otherwise, before the layout is
        // set.
        for (Object button : buttons) layout.add(((MediaButton) button).button);
        session.setCustomLayout(layout);
    }
}
