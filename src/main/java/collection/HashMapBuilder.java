package collection;

import java.util.Map;

import kotlin.collections.builders.MapBuilder;

/**
 * The map under a collection being built (Kotlin's MapBuilder): read-only once built, size counts its entries then.
 */
public final class HashMapBuilder {
    public final MapBuilder<Object, Boolean> map = new MapBuilder<>();
    public int size;

    public Map<Object, Boolean> build() {
        // size is read before build, so it holds the entry count at build time.
        size = map.size();
        return map.build();
    }
}
