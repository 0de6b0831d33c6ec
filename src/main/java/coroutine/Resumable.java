package coroutine;

/**
 * The rest of a suspended computation, resumed with the result it waited for (Kotlin's Continuation).
 */
public interface Resumable {

    /**
     * As with Kotlin's Continuation, resume at most once; the result may carry a failure.
     */
    void resumeWith(Object result);
}
