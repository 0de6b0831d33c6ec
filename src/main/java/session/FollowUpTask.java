package session;

import concurrent.PendingResult;

/**
 * Turns a task's result into the next future result.
 */
public interface FollowUpTask {
    /**
     * Returns the next pending result, which chains another step after this task.
     */
    PendingResult run(SessionCore core, ControllerRecord controller, Object result);
}
