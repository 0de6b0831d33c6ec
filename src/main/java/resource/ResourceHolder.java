package resource;

/**
 * A loaded resource that is released when no longer used.
 */
public interface ResourceHolder {
    Object get();

    /**
     * Called once the value from get() is no longer needed.
     */
    void release();
}
