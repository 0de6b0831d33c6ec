package session;

/**
 * Work run on a controller.
 */
public interface ControllerTask {
    /**
     * The controller is passed in, not held, so one task can run on any controller.
     */
    void runControllerTask(ControllerImpl controller);
}
