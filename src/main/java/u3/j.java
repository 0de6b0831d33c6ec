package u3;

/**
 * String joining.
 */
public final class j {

    public static String b(String a, String b) {
        return a + b;
    }
}
