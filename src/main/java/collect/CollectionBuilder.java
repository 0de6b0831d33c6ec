package collect;

/**
 * Growth rule for array-backed builders.
 */
public final class CollectionBuilder {

    /** Grows by half plus one, or to the next power of two that holds minCapacity. */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        // A negative minCapacity means the requested size overflowed int.
        if (minCapacity < 0) throw new AssertionError("cannot store more than MAX_VALUE elements");
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        // Example: old 4 and min 10 give 7, which is too small, so the result is highestOneBit(9)
        // << 1 = 16.
        if (newCapacity < minCapacity) newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        // A size past MAX_VALUE turns negative and is capped to MAX_VALUE.
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }
}
