/*
 * Three static wrappers over media3's Log, one per level: debug, warning and error; the first two
 * also pass the throwable along.
 */
package app.util;

import androidx.media3.common.util.Log;

/**
 * Log helper handed on to media3's Log.
 */
public final class LogUtil {
    public static void logFailure(String tag, String message, Throwable failure) {
        Log.d(tag, message, failure);
    }

    public static void warn(String tag, String message, Throwable failure) {
        Log.w(tag, message, failure);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
