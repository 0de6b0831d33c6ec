package collect;

import java.util.Iterator;

/**
 * An iterator that can hold the next element back after looking at it.
 */
public final class PeekIterator implements Iterator<Object> {
    public final Iterator iterator;
    public boolean hasPeeked;
    public Object peeked;

    public PeekIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        // A held-back element counts as next even after the wrapped iterator runs out.
        return hasPeeked || iterator.hasNext();
    }

    @Override
    public Object next() {
        if (!hasPeeked) return iterator.next();
        Object result = peeked;
        hasPeeked = false;
        // Clearing peeked drops the reference, so the returned element is not kept alive here.
        peeked = null;
        return result;
    }
}
