package app.session;

import session.ControllerCallback;

/**
 * Delivers a callback to its target's listener.
 */
public final class CallbackDispatcher {
    public static void dispatch(CallbackTarget target, ControllerCallback callback) {
        // The listener is passed as is; no null check is made here.
        callback.invoke(target.listener);
    }
}
