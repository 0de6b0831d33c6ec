package app.ui.text;

import android.graphics.Typeface;

public final class FontResultCallback extends fonts.FontLoadCallback {
        public final TextAppearance appearance;
        public final com.bumptech.glide.e_2 em;

        public FontResultCallback(TextAppearance textAppearance, com.bumptech.glide.e_2 cVar) {
            this.appearance = textAppearance;
            this.em = cVar;
        }

        @Override
        public final void onFailed(int i) {
            // Marked loaded even on failure, so later calls stop retrying the resource.
            appearance.fontLoaded = true;
            this.em.onFontRetrievalFailed(i);
        }

        @Override
        public final void onRetrieved(Typeface typeface) {
            // textStyle is applied to the retrieved font before it is stored and forwarded as a
            // non-synchronous result.
            appearance.typeface = Typeface.create(typeface, appearance.textStyle);
            appearance.fontLoaded = true;
            this.em.onFontRetrieved(appearance.typeface, false);
        }
    }
