package app.concurrent;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * A future completed by a value, a failure, another future or cancellation (Guava's
 * AbstractFuture); value holds the value set, or a CancelledState once cancelled.
 */
public abstract class AbstractTaskFuture extends AbstractFuture<Object> implements CallbackFuture {
    public volatile Object value;

    @Override
    public boolean set(Object result) {
        boolean done = super.set(result);
        // value mirrors only a successful set; a future already done keeps its earlier value.
        if (done) value = result;
        return done;
    }

    @Override
    public boolean setException(Throwable failure) {
        // A failure leaves value untouched; only a set result or cancellation changes it.
        return super.setException(failure);
    }

    @Override
    public boolean setFuture(ListenableFuture<?> future) {
        return super.setFuture((ListenableFuture<Object>) future);
    }

    @Override
    protected void afterDone() {
        // On cancellation value becomes a CancelledState recording whether the run was
        // interrupted.
        if (isCancelled()) value = new CancelledState(wasInterrupted());
    }
}
