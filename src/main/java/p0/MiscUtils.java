package p0;

import android.os.Handler;

import androidx.media3.common.util.Util;

/**
 * Media helpers handed on to media3's Util.
 */
public final class MiscUtils {

    /** A handler on the calling thread's looper (or the main looper) with the given callback. */
    public static Handler createHandler(Handler.Callback callback) {
        // The callback runs on that looper's thread; called from a thread without a looper, that
        // is the main thread.
        return Util.createHandlerForCurrentOrMainLooper(callback);
    }
}
