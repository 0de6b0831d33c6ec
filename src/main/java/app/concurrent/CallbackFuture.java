package app.concurrent;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A future that runs its listeners when it completes (Guava's ListenableFuture).
 */
public interface CallbackFuture extends ListenableFuture<Object> {
}
