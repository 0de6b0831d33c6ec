package app.check;

import com.google.common.base.Preconditions;

/**
 * Argument checks handed on to Guava's Preconditions.
 */
public final class Checks {
    public static <T> T notNull(T value, String message) {
        return Preconditions.checkNotNull(value, message);
    }
}
