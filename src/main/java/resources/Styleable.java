package resources;

import com.google.android.material.R;

/**
 * The attributes of a date picker day or year cell, in the order the app reads them.
 */
public final class Styleable {
    /**
     * Read by index, so the order is fixed: 0 is insetLeft and 9 is itemTextColor.
     */
    public static final int[] calendarItem = {
            android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom,
            R.attr.itemFillColor, R.attr.itemShapeAppearance, R.attr.itemShapeAppearanceOverlay, R.attr.itemStrokeColor,
            R.attr.itemStrokeWidth, R.attr.itemTextColor
    };
}
