/*
 * Bridges a FontLoader result into a TextAppearance and then a FontCallback: success stores the
 * loaded typeface restyled with the appearance's text style, and either outcome sets fontLoaded so
 * later calls do not try to load again.
 */
package app.ui.text;

import android.graphics.Typeface;

public final class FontResultCallback extends fonts.FontLoadCallback {
        public final TextAppearance appearance;
        public final com.bumptech.glide.FontCallback callback;

        public FontResultCallback(TextAppearance textAppearance, com.bumptech.glide.FontCallback callback) {
            this.appearance = textAppearance;
            this.callback = callback;
        }

        @Override
        public final void onFailed(int reason) {
            // Failure still sets fontLoaded, so later calls keep the earlier typeface instead of
            // retrying.
            appearance.fontLoaded = true;
            this.callback.onFontRetrievalFailed(reason);
        }

        @Override
        public final void onRetrieved(Typeface typeface) {
            appearance.typeface = Typeface.create(typeface, appearance.textStyle);
            appearance.fontLoaded = true;
            this.callback.onFontRetrieved(appearance.typeface, false);
        }
    }
