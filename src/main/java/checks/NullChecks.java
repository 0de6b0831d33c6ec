package checks;

import java.util.Objects;

/**
 * Argument checks.
 */
public final class NullChecks {

    /** Throws NullPointerException with message when value is null. */
    public static void checkNotNull(Object value, String message) {
        // A null message is allowed and gives an exception without a message.
        Objects.requireNonNull(value, message);
    }
}
