package u2;

import androidx.media3.common.util.Assertions;

/**
 * State checks, media3's Assertions.
 */
public final class a_2 {

    public static void r(boolean expression) {
        Assertions.checkState(expression);
    }
}
