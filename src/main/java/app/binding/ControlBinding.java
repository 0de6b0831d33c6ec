/*
 * View binding for the player control row: casts the given root and looks up its play button and
 * time text by id.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fongmi.android.tv.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the included player control row (bindings_control.xml): a play button and a time text.
 */
public final class ControlBinding implements ViewBinding {

    public final LinearLayoutCompat root;
    public final MaterialButton play;
    public final MaterialTextView time;

    public ControlBinding(LinearLayoutCompat root, MaterialButton play, MaterialTextView time) {
        this.root = root;
        this.play = play;
        this.time = time;
    }

    public static ControlBinding bind(View root) {
        // findChildViewById searches below root, not root itself; an id it cannot find leaves that
        // field null, and a root of another type throws ClassCastException.
        return new ControlBinding((LinearLayoutCompat) root, (MaterialButton) ViewBindings.findChildViewById(root, R.id.bindings_control_play), (MaterialTextView) ViewBindings.findChildViewById(root, R.id.bindings_control_time));
    }

    @Override
    public View getRoot() {
        // Returns the row itself, for adding to or removing from a parent.
        return root;
    }
}
