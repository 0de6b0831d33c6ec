package app.media2;

/**
 * Holds the latest value, read when used.
 */
public final class ValueHolder {
    /**
     * A plain field with no synchronization; write and read it on the same thread.
     */
    public Object value;
}
