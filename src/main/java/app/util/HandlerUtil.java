package app.util;

import android.os.Handler;

import androidx.media3.common.util.Util;

/**
 * Handler helper handed on to media3's Util.
 */
public final class HandlerUtil {
    /** Runs the task now on the handler's thread, or posts it there from another thread. */
    public static boolean postOrRun(Handler handler, Runnable task) {
        // Returns false only when posting fails, as on a handler whose looper has quit.
        return Util.postOrRun(handler, task);
    }
}
