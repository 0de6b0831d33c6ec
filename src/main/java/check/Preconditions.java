package check;

/**
 * Argument checks, Guava's Preconditions.
 */
public final class Preconditions {

    public static void checkArgument(boolean ok, String template, Object a, Object b) {
        com.google.common.base.Preconditions.checkArgument(ok, template, a, b);
    }
}
