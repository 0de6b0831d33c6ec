package session;

/**
 * Work run for a platform media-session controller (system controls, Bluetooth).
 */
public interface LegacySessionTask {
    /**
     * controller is the platform controller the work is done for.
     */
    void runLegacyTask(ControllerRecord controller);
}
