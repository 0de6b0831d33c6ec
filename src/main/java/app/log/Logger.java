package app.log;

import android.util.Log;

/**
 * The app's log: a line under the tag "app".
 */
public final class Logger {

    public static void log(String message) {
        Log.e("app", String.valueOf(message));
    }
}
