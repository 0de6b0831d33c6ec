package H;

/**
 * Paint state shared by the emoji code.
 */
public final class PaintHelper {
    public static int STATE;
}
