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
}
