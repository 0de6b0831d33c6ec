/*
 * Holds a single MaterialTextView inside a LinearLayoutCompat root. The caller-supplied type tags
 * which layout produced the views, but getRoot returns the root for every value.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TextItemBinding implements ViewBinding {

    // Which layout this instance binds; all of them share the same root.
    public final int type;
    public final LinearLayoutCompat root;

    public TextItemBinding(
            LinearLayoutCompat root,
            MaterialTextView text,
            int type) {
        this.type = type;
        this.root = root;
        this.text = text;
    }

    @Override
    public View getRoot() {
        switch (type) {
            case 0:
                return root;
            default:
                return root;
        }
    }

    public final MaterialTextView text;
}
