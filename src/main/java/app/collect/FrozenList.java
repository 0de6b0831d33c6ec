/*
 * Abstract read-only list whose copyOf reuses an existing FrozenList, or snapshots any other
 * collection into an array-backed one.
 */
package app.collect;

import java.util.AbstractList;
import java.util.Collection;

/**
 * An immutable list (Guava's ImmutableList).
 */
public abstract class FrozenList extends AbstractList<Object> {

    public static FrozenList copyOf(Collection<?> items) {
        return items instanceof FrozenList ? (FrozenList) items : new ArrayFrozenList(items.toArray());
    }
}
