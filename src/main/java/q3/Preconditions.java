package q3;

/**
 * Null check handed on to Glide's Preconditions.
 */
public final class Preconditions {
    public static Object checkNotNull(Object value, String message) {
        return com.bumptech.glide.util.Preconditions.checkNotNull(value, message);
    }
}
