package session;

import android.view.KeyEvent;

import app.session.CallbackTarget;
import app.session.LibraryCommandDispatcher;
import app.session.PlayerCommand;
import app.session.SessionPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * A media session: its player, the controllers connected, those that asked it to act, the library
 * parents subscribed to, and where its callbacks go.
 */
public final class SessionCore implements LibraryCommandDispatcher.Permissions, LibraryCommandDispatcher.Receiver {
    public final PlayerWrapper playerWrapper;
    /**
     * Connected controllers. connect keeps each controller at most once.
     */
    public final List<ControllerRecord> controllers = new ArrayList<>();
    /**
     * Every request is appended in arrival order, duplicates included.
     */
    public final List<ControllerRecord> requests = new ArrayList<>();
    /**
     * Subscribed parent ids. The same parent may appear more than once.
     */
    public final List<String> subscriptions = new ArrayList<>();
    public SessionPlayer sessionPlayer;
    public CallbackTarget callbackTarget;
    public boolean released;

    public SessionCore(PlayerWrapper playerWrapper) {
        this.playerWrapper = playerWrapper;
    }

    public boolean isReleased() {
        return released;
    }

    public void connect(ControllerRecord controller, ConnectionRequest request) {
        // A released session accepts no new controllers, and a controller already connected is not
        // added twice.
        if (!released && !controllers.contains(controller)) controllers.add(controller);
    }

    /** A connected controller subscribes to a parent id. */
    public void handleQuery(ControllerRecord controller, String parentId) {
        // Queries from controllers that are not connected are dropped.
        if (controllers.contains(controller)) subscriptions.add(parentId);
    }

    @Override
    public boolean isCommandAllowed(ControllerRecord controller, int code) {
        // Needs both a live connection and the code in that controller's own command set.
        return controllers.contains(controller) && controller.sessionCommands.contains(code);
    }

    @Override
    public void deliver(ControllerRecord controller, String parentId) {
        // List.remove drops only the first matching entry, so a parent subscribed twice stays
        // subscribed once.
        subscriptions.remove(parentId);
    }

    /** A connected controller's key goes to the session itself; others become player commands. */
    public boolean canHandleDirectly(ControllerRecord controller) {
        return controllers.contains(controller);
    }

    /** A play/pause key toggles the player. */
    public void dispatchKey(KeyEvent event, boolean doubleTap, boolean fromLegacy) {
        int code = event.getKeyCode();
        // Only play/pause and headset-hook keys act, and only once a session player is set. Other
        // keys are dropped.
        if (sessionPlayer != null && (code == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || code == KeyEvent.KEYCODE_HEADSETHOOK)) {
            new PlayerCommand(sessionPlayer, 0).run();
        }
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
        // Also does nothing while the media3 session has not been assigned.
        if (!released && session != null) event.apply(session);
    }
}
