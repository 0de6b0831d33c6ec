package style;

/**
 * A cache that keeps the maxSize entries used last.
 */
public class LruCache extends androidx.collection.LruCache<Object, Object> {

    /**
     * maxSize must be positive. With the default sizeOf, it counts entries.
     */
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
