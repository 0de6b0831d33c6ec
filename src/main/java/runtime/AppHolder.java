package runtime;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Keeps the application context weakly for code that has no context of its own.
 */
public final class AppHolder {
    /**
     * Static and set from outside; stays null until something assigns it.
     */
    public static AppHolder instance;
    public final WeakReference<Context> reference;

    public AppHolder(Context context) {
        // Weak, so this holder never keeps the context alive; get() returns null once the context
        // is collected.
        this.reference = new WeakReference<>(context);
    }
}
