/*
 * View binding for a hint overlay: a FrameLayout root whose one hint text is found by id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fongmi.android.tv.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the included hint overlay (bindings_view_helper.xml): a frame with one hint text.
 */
public final class ViewHelper implements ViewBinding {

    public final FrameLayout root;
    public final MaterialTextView text;

    public ViewHelper(FrameLayout root, MaterialTextView text) {
        this.root = root;
        this.text = text;
    }

    public static ViewHelper bind(View root) {
        // The text is searched below root; if absent the field is null, and a root that is not a
        // FrameLayout throws ClassCastException.
        return new ViewHelper((FrameLayout) root, (MaterialTextView) ViewBindings.findChildViewById(root, R.id.bindings_helper_text));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
