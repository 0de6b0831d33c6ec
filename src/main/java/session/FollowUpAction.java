package session;

/**
 * Acts on a task's result.
 */
public interface FollowUpAction {
    /**
     * result is the finished task's value as Object; cast it to its real type.
     */
    void run(SessionCore core, ControllerRecord controller, Object result);
}
