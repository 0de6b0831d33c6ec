package app.collect;

/**
 * An immutable list over an array (Guava's RegularImmutableList).
 */
public final class ArrayFrozenList extends FrozenList {
    private final Object[] items;

    public ArrayFrozenList(Object[] items) {
        // Keeps the array itself, not a copy; it must not be changed afterwards.
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
