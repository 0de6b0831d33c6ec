package collection;

import java.util.HashMap;

/**
 * A map from wrapped objects to their wrappers.
 */
public final class WrapperMap extends HashMap<Object, Object> {

    public WrapperMap(int capacity) {
        // capacity is only the initial table size, not a limit on entries.
        super(capacity);
    }
}
