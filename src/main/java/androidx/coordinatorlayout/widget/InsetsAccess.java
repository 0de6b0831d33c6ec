/*
 * Writes two private CoordinatorLayout fields by reflection: the last window insets and the status
 * bar background flag.
 */
package androidx.coordinatorlayout.widget;

import androidx.core.view.WindowInsetsCompat;

import java.lang.reflect.Field;

/**
 * Keeps a CoordinatorLayout's last insets and its status bar drawing flag for the app's insets
 * listener.
 */
public final class InsetsAccess {

    public static void setLastInsets(CoordinatorLayout layout, WindowInsetsCompat insets) {
        set(layout, "mLastInsets", insets);
    }

    public static void setDrawStatusBar(CoordinatorLayout layout, boolean draw) {
        set(layout, "mDrawStatusBarBackground", draw);
    }

    private static void set(CoordinatorLayout layout, String name, Object value) {
        try {
            Field field = CoordinatorLayout.class.getDeclaredField(name);
            field.setAccessible(true);
            // Writing the field calls none of the layout's methods, so no relayout or redraw is
            // requested here; a boolean value is unboxed into the primitive field.
            field.set(layout, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
