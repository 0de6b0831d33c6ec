package L2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;

import com.google.android.material.resources.MaterialResources;

/**
 * A calendar item style: insets and text color read from a MaterialCalendarItem style.
 */
public final class ViewDelegate {
    public final Rect insets;
    public final ColorStateList textColor;

    public ViewDelegate(Rect insets, ColorStateList textColor) {
        this.insets = insets;
        this.textColor = textColor;
    }

    public static ViewDelegate fromStyleRes(Context context, int styleRes) {
        if (styleRes == 0) {
            throw new IllegalArgumentException("Cannot create a CalendarItemStyle with a styleResId of 0");
        }
        TypedArray a = context.obtainStyledAttributes(styleRes, com.google.android.material.R.styleable.MaterialCalendarItem);
        Rect insets = new Rect(
                a.getDimensionPixelOffset(com.google.android.material.R.styleable.MaterialCalendarItem_android_insetLeft, 0),
                a.getDimensionPixelOffset(com.google.android.material.R.styleable.MaterialCalendarItem_android_insetTop, 0),
                a.getDimensionPixelOffset(com.google.android.material.R.styleable.MaterialCalendarItem_android_insetRight, 0),
                a.getDimensionPixelOffset(com.google.android.material.R.styleable.MaterialCalendarItem_android_insetBottom, 0));
        ColorStateList textColor = MaterialResources.getColorStateList(context, a, com.google.android.material.R.styleable.MaterialCalendarItem_itemTextColor);
        a.recycle();
        return new ViewDelegate(insets, textColor);
    }
}
