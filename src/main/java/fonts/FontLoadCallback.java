package fonts;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * A font resource callback with the names the app uses: onRetrieved, onFailed, and fail to report
 * a failure on the main thread.
 */
public abstract class FontLoadCallback extends ResourcesCompat.FontCallback {

    public abstract void onFailed(int reason);

    public abstract void onRetrieved(Typeface typeface);

    public final void fail(int reason) {
        // A null handler posts the failure on the main thread's looper.
        callbackFailAsync(reason, null);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // Both framework hooks are final, so subclasses see results only through onFailed and
        // onRetrieved.
        onFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        onRetrieved(typeface);
    }
}
