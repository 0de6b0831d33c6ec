/*
 * View binding for a settings row holding a title text and a MaterialButtonToggleGroup, both found
 * by id under a LinearLayoutCompat root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fongmi.android.tv.R;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the included settings toggle row (bindings_toggle_group.xml): a title and a toggle group.
 */
public final class ToggleGroupHolder implements ViewBinding {

    public final LinearLayoutCompat root;
    public final MaterialTextView title;
    /**
     * Selection and check listeners on this group are left to the caller.
     */
    public final MaterialButtonToggleGroup group;

    public ToggleGroupHolder(LinearLayoutCompat root, MaterialTextView title, MaterialButtonToggleGroup group) {
        this.root = root;
        this.title = title;
        this.group = group;
    }

    public static ToggleGroupHolder bind(View root) {
        // Ids are searched among root's descendants; an id not found leaves its field null, while
        // a root that is not a LinearLayoutCompat throws ClassCastException.
        return new ToggleGroupHolder((LinearLayoutCompat) root, (MaterialTextView) ViewBindings.findChildViewById(root, R.id.bindings_toggle_title), (MaterialButtonToggleGroup) ViewBindings.findChildViewById(root, R.id.bindings_toggle_group));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
