package collect;

/**
 * A counted element, as a multiset entry.
 */
public interface ElementEntry {
    /**
     * The counted element. The count itself is not part of this interface.
     */
    Object getElement();
}
