/*
 * Accumulates items in an ArrayList and builds an array-backed immutable list from a snapshot of
 * them.
 */
package app.collect;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects items into an immutable list (Guava's ImmutableList.Builder).
 */
public final class FrozenListBuilder {
    private final List<Object> items = new ArrayList<>();

    public FrozenListBuilder add(Object item) {
        items.add(item);
        return this;
    }

    public ArrayFrozenList build() {
        // Each build copies, so later adds leave lists already built unchanged.
        return new ArrayFrozenList(items.toArray());
    }
}
