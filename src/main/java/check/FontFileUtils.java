package check;

import androidx.media3.common.util.Assertions;

/**
 * State checks, media3's Assertions.
 */
public final class FontFileUtils {

    public static void checkState(boolean expression) {
        Assertions.checkState(expression);
    }
}
