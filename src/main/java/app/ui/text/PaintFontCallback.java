/*
 * Connects TextAppearance.applyTextAppearance to the async font result. On success the typeface is
 * applied to the stored paint through applyFontToPaint before the caller's callback hears of it.
 * On failure the paint keeps the typeface it already had and only the callback is told.
 */
package app.ui.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Applies an asynchronously loaded font to one TextPaint, then forwards the result to callback.
 */
public final class PaintFontCallback extends com.bumptech.glide.FontCallback {
        public final TextAppearance appearance;
        public final Context context;
        public final TextPaint paint;
        public final com.bumptech.glide.FontCallback callback;

        public PaintFontCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, com.bumptech.glide.FontCallback callback) {
            this.appearance = textAppearance;
            this.context = context;
            this.paint = textPaint;
            this.callback = callback;
        }

        @Override
        public final void onFontRetrievalFailed(int reason) {
            this.callback.onFontRetrievalFailed(reason);
        }

        @Override
        public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
            // Applying first means the callback sees a paint that already uses the new typeface.
            this.appearance.applyFontToPaint(this.context, this.paint, typeface);
            this.callback.onFontRetrieved(typeface, synchronous);
        }
    }
