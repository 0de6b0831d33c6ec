/*
 * Forwards every ListenableFuture call to the future it wraps, viewing that future as a future of
 * Object.
 */
package concurrent;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * A Guava future of a result.
 */
public class PendingResult extends ForwardingListenableFuture.SimpleForwardingListenableFuture<Object> implements app.concurrent.CallbackFuture {

    public PendingResult(ListenableFuture<?> future) {
        // The unchecked cast only widens the value type. get still yields whatever the wrapped
        // future produces.
        super((ListenableFuture<Object>) future);
    }
}
