package callbacks;

import android.os.Handler;
import android.os.Message;

import app.view.ViewDelegate;

/**
 * Handles a snackbar manager's timeout message (what 0) by running the Runnable it carries, under
 * the manager's lock.
 */
public final class HandlerCallback implements Handler.Callback {
    public final ViewDelegate delegate;
    public final int kind;

    public HandlerCallback(ViewDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the handler's own handleMessage take every other message.
        if (kind != 0 || msg.what != 0 || !(msg.obj instanceof Runnable)) {
            return false;
        }
        // Holding the lock on delegate.target keeps the Runnable in step with the manager's other
        // updates on that object.
        synchronized (delegate.target) {
            ((Runnable) msg.obj).run();
        }
        return true;
    }
}
