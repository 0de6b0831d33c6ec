package app.concurrent;

/**
 * Turns a value into the future of another (Guava's AsyncFunction).
 */
public interface AsyncTransform {
    /**
     * Returns the future of the new value, or throws instead.
     */
    CallbackFuture apply(Object value) throws Exception;
}
