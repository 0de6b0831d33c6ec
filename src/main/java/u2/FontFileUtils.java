package u2;

import androidx.media3.common.util.Assertions;

/**
 * State and argument checks handed on to media3's Assertions.
 */
public final class FontFileUtils {
    public static void checkState(boolean expression) {
        Assertions.checkState(expression);
    }

    public static void checkArgument(boolean expression) {
        Assertions.checkArgument(expression);
    }
}
