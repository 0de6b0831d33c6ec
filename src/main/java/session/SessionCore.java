package session;

import java.util.ArrayList;
import java.util.List;

/**
 * A media session: its player, the controllers connected, and those that asked it to act.
 */
public final class SessionCore {
    public final PlayerWrapper playerWrapper;
    public final List<ControllerRecord> controllers = new ArrayList<>();
    public final List<ControllerRecord> requests = new ArrayList<>();
    public boolean released;

    public SessionCore(PlayerWrapper playerWrapper) {
        this.playerWrapper = playerWrapper;
    }

    public boolean isReleased() {
        return released;
    }

    public void connect(ControllerRecord controller, ConnectionRequest request) {
        if (!released && !controllers.contains(controller)) controllers.add(controller);
    }

    public void onControllerRequest(ControllerRecord controller, boolean fromMediaButton) {
        requests.add(controller);
    }

    /** The media3 session this stands for, what reaches its platform side, and the media buttons it offers. */
    public androidx.media3.session.MediaSession session;
    public SessionConnector connector;
    public collect.MediaButtonPreferencesUtil mediaButtonPreferences;

    /** Runs the update on the media3 session unless released. */
    public void dispatch(SessionUpdateEvent event) {
        if (!released && session != null) event.apply(session);
    }
}
