package app.graphics;

/**
 * Float arithmetic for path lengths.
 */
public final class MathUtils {

    /** The remainder of x by y with the sign of y. */
    public static float floorMod(float x, float y) {
        // Example: floorMod(-1, 3) = -1 - 3 * floor(-0.33) = 2. A y of zero gives NaN.
        return x - y * (float) Math.floor(x / y);
    }
}
