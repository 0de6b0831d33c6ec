package k4;

import com.google.android.material.R;

/**
 * Styleables of material's components, with their attributes in name order as the code indexes
 * them (this build's aapt numbers material's attrs in a different order).
 */
public final class ThemeAttrs {
    /**
     * Index i of a TypedArray obtained with this array is entry i here, so inserting an entry
     * shifts every later index.
     */
    public static final int[] CALENDAR = {android.R.attr.windowFullscreen, R.attr.backgroundTint, R.attr.dayInvalidStyle,
            R.attr.daySelectedStyle, R.attr.dayStyle, R.attr.dayTodayStyle, R.attr.nestedScrollable, R.attr.rangeFillColor,
            R.attr.yearSelectedStyle, R.attr.yearStyle, R.attr.yearTodayStyle};
}
