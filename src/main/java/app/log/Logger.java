package app.log;

import android.util.Log;

/**
 * Reports a failure of background work: logs it and shows it to the user. Called on the main thread.
 */
public final class Logger {

    public static void log(String text) {
        // String.valueOf turns a null text into "null" instead of failing.
        Log.w("App", String.valueOf(text));
        util.Logger.show(String.valueOf(text));
    }
}
