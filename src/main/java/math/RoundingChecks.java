package math;

/**
 * Guava's check that a value needed no rounding.
 */
public final class RoundingChecks {

    public static void checkExact(boolean condition) {
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }
}
