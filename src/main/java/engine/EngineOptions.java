package engine;

import java.util.HashMap;
import java.util.Map;

/**
 * The experimental options Glide is built with, by option class.
 */
public final class EngineOptions {
    public final int kind;
    /**
     * Keyed by option class, so a later put for a class replaces the earlier value.
     */
    public final Map<Class<?>, Object> experiments = new HashMap<>();

    public EngineOptions(int kind) {
        this.kind = kind;
    }
}
