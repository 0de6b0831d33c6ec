/*
 * Exposes a NestedScrollView's vertical scroll factor and, by reflection on its private mScroller
 * field, its OverScroller.
 */
package androidx.core.widget;

import android.widget.OverScroller;

import java.lang.reflect.Field;

/**
 * Reaches a NestedScrollView's scroller and scroll factor for the app's fling target.
 */
public final class ScrollAccess {

    public static float verticalScrollFactor(NestedScrollView view) {
        return view.getVerticalScrollFactorCompat();
    }

    public static OverScroller scroller(NestedScrollView view) {
        try {
            Field field = NestedScrollView.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            // Returns the view's live scroller, so driving it moves this view's scroll; a field
            // that cannot be found or read surfaces as IllegalStateException.
            return (OverScroller) field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
