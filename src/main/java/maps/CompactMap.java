package maps;

import androidx.collection.ArrayMap;

/**
 * A small map kept in arrays.
 */
public final class CompactMap extends ArrayMap<Object, Object> {

    public CompactMap(int capacity) {
        super(capacity);
    }
}
