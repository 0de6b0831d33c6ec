/*
 * Holds a single-input sheet's frame root and its text input as a ViewBinding, so callers reach
 * the input field directly and attach the sheet through getRoot.
 */
package prompt;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The single-input sheet's views: the root and its input.
 */
public final class SingleInputBinding implements ViewBinding {

    public final FrameLayout root;
    public final TextInputEditText input;

    public SingleInputBinding(FrameLayout root, TextInputEditText input, int kind) {
        this.root = root;
        this.input = input;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
