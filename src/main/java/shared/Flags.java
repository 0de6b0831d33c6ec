package shared;

import java.util.Set;

/**
 * The experimental Glide options that are on.
 */
public final class Flags {
    /**
     * Holds the caller's set itself, so the caller's later edits show through.
     */
    public final Set<Class<?>> enabled;

    public Flags(Set<Class<?>> enabled) {
        this.enabled = enabled;
    }
}
