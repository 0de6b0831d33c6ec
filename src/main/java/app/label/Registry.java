package app.label;

import java.util.TreeMap;

/**
 * The entries of a scene by key.
 */
public final class Registry {
    public final Cache cache = new Cache();

    /** Entries in key order. */
    public static final class Cache {
        /**
         * A TreeMap keeps entries sorted by key, so a scene lists them in key order.
         */
        public final TreeMap<Integer, LabelEntry> entries = new TreeMap<>();
    }
}
