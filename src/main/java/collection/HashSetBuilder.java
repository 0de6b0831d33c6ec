package collection;

import java.util.AbstractSet;
import java.util.Iterator;

/**
 * A set being built over a HashMapBuilder's keys (Kotlin's buildSet); EMPTY is the shared built empty set.
 */
public final class HashSetBuilder extends AbstractSet<Object> {
    public static final HashSetBuilder EMPTY = new HashSetBuilder();
    public final HashMapBuilder backing = new HashMapBuilder();

    static {
        // Building EMPTY's map here makes the shared empty set read-only before any code can reach
        // it.
        EMPTY.backing.build();
    }

    @Override
    public boolean add(Object element) {
        // put returns the previous value, so add is true only for an element not already present.
        return backing.map.put(element, Boolean.TRUE) == null;
    }

    @Override
    public Iterator<Object> iterator() {
        return backing.map.keySet().iterator();
    }

    @Override
    public int size() {
        return backing.map.size();
    }
}
