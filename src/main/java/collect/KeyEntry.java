package collect;

/**
 * An entry keyed by getKey.
 */
public interface KeyEntry {
    /**
     * Only the key is exposed. Any value is left to the implementer.
     */
    Object getKey();
}
