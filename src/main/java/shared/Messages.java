package shared;

/**
 * Builds an error message around a value.
 */
public final class Messages {

    public static String concat(int value, String prefix, String suffix) {
        // For example, concat(5, "size ", " too big") gives "size 5 too big".
        return prefix + value + suffix;
    }
}
