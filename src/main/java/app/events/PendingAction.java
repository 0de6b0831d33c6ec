package app.events;

import android.os.Handler;

import app.concurrent.TaskFuture;
import app.util.HandlerUtil;

/**
 * An action run on a handler's thread whose completion sets a future (media3's
 * Util.postOrRunWithCompletion).
 */
public interface PendingAction {
    void run() throws Exception;

    /** Runs action on handler's thread; the future gets result, or the action's failure. */
    static TaskFuture postOrRun(Handler handler, PendingAction action, Object result) {
        TaskFuture future = new TaskFuture();
        // The future is returned before the action has surely run; callers must wait on it.
        HandlerUtil.postOrRun(handler, new RunnableTask(17, future, action, result));
        return future;
    }
}
