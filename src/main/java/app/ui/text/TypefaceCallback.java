package app.ui.text;

import android.graphics.Typeface;

/**
 * Callback interface for typeface loading completion.
 */
public interface TypefaceCallback {
    /**
     * Receives the typeface to use once loading ends, whether or not it succeeded.
     */
    void onTypefaceLoaded(Typeface typeface);
}
