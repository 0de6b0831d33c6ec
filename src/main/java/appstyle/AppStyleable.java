/*
 * Holds one attribute array used to read text appearance styles.
 */
package appstyle;

import com.google.android.material.R;

/**
 * The text appearance attributes, in the order the app reads them.
 */
public final class AppStyleable {
    /**
     * Indexes into a TypedArray obtained with this array follow this order, e.g. textColor at
     * index 3; the framework attributes come first, then the Material library's.
     */
    public static final int[] TEXT_APPEARANCE = {
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor,
            android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx,
            android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight,
            R.attr.fontFamily, R.attr.fontVariationSettings, R.attr.textAllCaps, R.attr.textLocale
    };
}
