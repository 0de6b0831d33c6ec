/*
 * Runnable that reads a completed future and calls its callback's onFailure or onSuccess with the
 * outcome.
 */
package app.concurrent;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;

import java.util.concurrent.ExecutionException;

/**
 * Hands a done future's value or failure to its callback (Guava's Futures.addCallback listener).
 */
public final class FutureCallbackRunner implements Runnable {
    public final CallbackFuture future;
    public final FutureCallback<Object> callback;
    public final int kind;

    public FutureCallbackRunner(CallbackFuture future, FutureCallback<Object> callback, int kind) {
        this.future = future;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = Futures.getDone(future);
        } catch (ExecutionException e) {
            // The ExecutionException is unwrapped so the callback sees the task's own failure.
            callback.onFailure(e.getCause());
            return;
        } catch (RuntimeException | Error e) {
            // Cancellation and a future not yet done both arrive here as runtime exceptions.
            callback.onFailure(e);
            return;
        }
        // This call is outside the try, so an exception thrown by onSuccess is not routed to
        // onFailure.
        callback.onSuccess(value);
    }
}
