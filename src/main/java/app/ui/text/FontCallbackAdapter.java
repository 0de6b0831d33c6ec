/*
 * Forwards a font load outcome to a TypefaceCallback unless cancelled is set, and hands over the
 * typeface given at construction when retrieval fails.
 */
package app.ui.text;

import android.graphics.Typeface;

/**
 * Callback adapter for font loading.
 */
public final class FontCallbackAdapter extends com.bumptech.glide.FontCallback {

    public final TypefaceCallback callback;
    public final Typeface typeface;
    /**
     * Set from outside to suppress both callbacks; nothing here clears it.
     */
    public boolean cancelled;

    public FontCallbackAdapter(TypefaceCallback callback, Typeface typeface) {
        this.typeface = typeface;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!cancelled) {
            callback.onTypefaceLoaded(typeface);
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        if (!cancelled) {
            callback.onTypefaceLoaded(typeface);
        }
    }
}
