package fonts;

import android.graphics.Typeface;

import app.ui.text.TypefaceCallback;

/**
 * Applies a font once it has loaded.
 */
public interface FontCallback extends TypefaceCallback {
    void onFontRequestSuccess(Typeface typeface);

    @Override
    default void onTypefaceLoaded(Typeface typeface) {
        // Forwards the loaded typeface, so implementers write only onFontRequestSuccess.
        onFontRequestSuccess(typeface);
    }
}
