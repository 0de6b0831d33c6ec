package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.fongmi.android.tv.R;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import app.font.util.h_2;

/**
 * Binds the included settings switch row (bindings_switch.xml): a title and a switch.
 */
public final class SwitchBinding implements ViewBinding {

    public final LinearLayoutCompat root;
    public final MaterialTextView title;
    public final MaterialSwitch toggle;

    public SwitchBinding(LinearLayoutCompat root, MaterialTextView title, MaterialSwitch toggle) {
        this.root = root;
        this.title = title;
        this.toggle = toggle;
    }

    public static SwitchBinding bind(View root) {
        return new SwitchBinding((LinearLayoutCompat) root, (MaterialTextView) h_2.s(root, R.id.bindings_switch_title), (MaterialSwitch) h_2.s(root, R.id.bindings_switch_toggle));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
