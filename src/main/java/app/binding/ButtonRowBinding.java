/*
 * Holds the views of a row with an icon and a button, each fixed at construction. getRoot hands
 * back the row container, which is what a caller attaches to a parent view.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonRowBinding implements ViewBinding {

    // Which layout this instance binds; all of them share the same root.
    public final int type;
    public final LinearLayoutCompat root;

    public ButtonRowBinding(
            LinearLayoutCompat root,
            AppCompatImageView icon,
            MaterialButton button,
            int type) {
        this.type = type;
        this.root = root;
        this.icon = icon;
        this.button = button;
    }

    @Override
    public View getRoot() {
        // Every type value, including any other than 0, yields the same root container.
        switch (type) {
            case 0:
                return root;
            default:
                return root;
        }
    }

    public final AppCompatImageView icon;
    public final MaterialButton button;
}
