package session;

/**
 * A session command run for a controller; returns a future of its result.
 */
public interface SessionTask {
    /**
     * The future is typed as Object, so callers must cast it.
     */
    Object runSessionTask(SessionCore core, ControllerRecord controller, int seq);
}
