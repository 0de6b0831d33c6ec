package app.font.util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * ViewBindings under the name the code calls: s finds a view below the root by its id.
 */
public final class h_2 {

    public static View s(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
