package windowing;

import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * Lets a window's content lay out under the system bars or not, per API level.
 */
public final class InsetsCompat {

    public static void applyApi35(Window window, boolean fitsSystemWindows) {
        // Window.setDecorFitsSystemWindows exists only from API 30 on.
        window.setDecorFitsSystemWindows(fitsSystemWindows);
    }

    /** Also sets the stable-layout flag, as androidx core does below API 35. */
    public static void applyApi30(Window window, boolean fitsSystemWindows) {
        // false lets content draw behind the status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindows);
    }
}
