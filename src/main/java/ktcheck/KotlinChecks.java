package ktcheck;

/**
 * Kotlin's runtime checks.
 */
public final class KotlinChecks {

    /**
     * Negative, zero or positive as a is below, equal to or above b.
     */
    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void checkParameter(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
}
