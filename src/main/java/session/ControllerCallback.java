/*
 * An event for a ListenerSet. invoke casts each listener to Player.Listener and reports the
 * controller's available commands as they stand when the event runs, not when the event was
 * created.
 */
package session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/**
 * Tells a player listener of the controller's new available commands.
 */
public final class ControllerCallback implements ListenerSet.Event<Object> {
    public final ControllerImpl controller;
    public final int kind;

    public ControllerCallback(ControllerImpl controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onAvailableCommandsChanged(controller.availableCommands.commands);
    }
}
