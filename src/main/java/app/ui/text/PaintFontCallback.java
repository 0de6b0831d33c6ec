package app.ui.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Applies an asynchronously loaded font to one TextPaint, then forwards the result to em.
 */
public final class PaintFontCallback extends com.bumptech.glide.e_2 {
        public final TextAppearance appearance;
        public final Context context;
        public final TextPaint paint;
        public final com.bumptech.glide.e_2 em;

        public PaintFontCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, com.bumptech.glide.e_2 cVar) {
            this.appearance = textAppearance;
            this.context = context;
            this.paint = textPaint;
            this.em = cVar;
        }

        @Override
        public final void onFontRetrievalFailed(int i) {
            // On failure, the paint keeps the fallback typeface applied before loading started.
            this.em.onFontRetrievalFailed(i);
        }

        @Override
        public final void onFontRetrieved(Typeface typeface, boolean z) {
            this.appearance.applyFontToPaint(this.context, this.paint, typeface);
            this.em.onFontRetrieved(typeface, z);
        }
    }
