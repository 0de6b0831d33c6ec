/*
 * Writes debug and warning messages to Android's log under the tag Lottie.
 */
package logging;

import android.util.Log;

/**
 * The animation loader's log.
 */
public final class Logger {

    public static void debug() {
        Log.d("Lottie", "fetch");
    }

    public static void warning(String message) {
        Log.w("Lottie", message);
    }
}
