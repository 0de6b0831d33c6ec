package session;

import android.os.Handler;

/**
 * The controller an app holds: its listener and the handler the listener runs on.
 */
public final class ControllerFacade {
    public final Handler handler;
    public final Object listener;

    /**
     * Listeners run on this handler's looper.
     */
    public ControllerFacade(Handler handler, Object listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
