package suspend;

import coroutine.Resumable;

import java.util.function.UnaryOperator;

/**
 * A continuation that a dispatcher may wrap (Kotlin's ContinuationImpl); the wrapper is asked for once and kept.
 */
public abstract class ResumableImpl implements Resumable {
    public final UnaryOperator<Resumable> interceptor;
    private Resumable intercepted;

    protected ResumableImpl(UnaryOperator<Resumable> interceptor) {
        this.interceptor = interceptor;
    }

    /** The dispatcher's wrapper of this continuation, or this one when there is no dispatcher. */
    public Resumable intercepted() {
        // The interceptor is asked only until it gives a result. If it returns null, nothing is
        // kept and the next call asks again.
        if (intercepted == null) intercepted = interceptor == null ? this : interceptor.apply(this);
        return intercepted;
    }
}
