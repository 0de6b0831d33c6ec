/*
 * Holds the panel's root layout and its message text view; bind builds it from a root that is
 * already inflated.
 */
package extra;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fongmi.android.tv.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the included message panel (bindings_extra_panel.xml): one message text, hidden until
 * there is something to say.
 */
public final class ExtraPanelBinding implements ViewBinding {

    public final LinearLayoutCompat root;
    public final MaterialTextView text;

    public ExtraPanelBinding(LinearLayoutCompat root, MaterialTextView text) {
        this.root = root;
        this.text = text;
    }

    public static ExtraPanelBinding bind(View root) {
        // The root must be a LinearLayoutCompat or the cast throws. findChildViewById returns null
        // when no child has the id, which leaves text null.
        return new ExtraPanelBinding((LinearLayoutCompat) root, (MaterialTextView) ViewBindings.findChildViewById(root, R.id.bindings_extra_text));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
