package util;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.fongmi.android.tv.App;

/**
 * Tells the user things: a toast for a message, and a progress dialog while work runs, which
 * dismiss closes. Called on the main thread.
 */
public final class Logger {

    /**
     * At most one dialog at a time. It keeps the context it was built with until dismiss.
     */
    private static ProgressDialog progress;

    public static void show(String text) {
        Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(App.instance.getString(resId));
    }

    /** Shows the progress dialog with text, or gives the one shown the new text; context may be null then. */
    public static void progress(Context context, String text) {
        // Only the first call needs a context; later calls just change the text. A null context
        // with no dialog shown does nothing.
        if (progress == null && context != null) {
            progress = new ProgressDialog(context);
            progress.setCancelable(false);
            progress.show();
        }
        if (progress != null) progress.setMessage(text);
    }

    public static void dismiss() {
        if (progress != null) progress.dismiss();
        // Cleared so that the next progress call builds a new dialog with a fresh context.
        progress = null;
    }

    /** Logs a warning for developers. */
    public static void warn(String tag, String text) {
        Log.w(tag, text);
    }
}
