/*
 * View binding for a settings row holding a title text and a MaterialSwitch, both found by id
 * under a LinearLayoutCompat root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fongmi.android.tv.R;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the included settings switch row (bindings_switch.xml): a title and a switch.
 */
public final class SwitchBinding implements ViewBinding {

    public final LinearLayoutCompat root;
    public final MaterialTextView title;
    /**
     * The switch itself; its checked state and listener are left to the caller.
     */
    public final MaterialSwitch toggle;

    public SwitchBinding(LinearLayoutCompat root, MaterialTextView title, MaterialSwitch toggle) {
        this.root = root;
        this.title = title;
        this.toggle = toggle;
    }

    public static SwitchBinding bind(View root) {
        // The lookup covers root's descendants only; an absent id yields a null field instead of
        // an error, and a root that is not a LinearLayoutCompat throws ClassCastException.
        return new SwitchBinding((LinearLayoutCompat) root, (MaterialTextView) ViewBindings.findChildViewById(root, R.id.bindings_switch_title), (MaterialSwitch) ViewBindings.findChildViewById(root, R.id.bindings_switch_toggle));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
