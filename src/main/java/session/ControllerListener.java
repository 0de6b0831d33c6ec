package session;

/**
 * Hears a controller's command and layout changes.
 */
public interface ControllerListener {
    /**
     * Gets no arguments; read the new state from the controller.
     */
    void onCommandsChanged();

    void onCustomLayoutChanged();
}
