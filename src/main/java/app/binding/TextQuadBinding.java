/*
 * Binds two text views and returns text1 as the root from getRoot. The caller sets type to tag the
 * layout variant.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TextQuadBinding implements ViewBinding {

    // Which layout this instance binds; all of them share the same root.
    public final int type;
    public final MaterialTextView text1;

    public TextQuadBinding(
            MaterialTextView text1,
            MaterialTextView text2,
            int type) {
        this.type = type;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public View getRoot() {
        // Cases 0 to 3 and the default share one result, text1, so any int passed as type gives
        // the same root.
        switch (type) {
            case 0:
                return text1;
            case 1:
                return text1;
            case 2:
                return text1;
            case 3:
                return text1;
            default:
                return text1;
        }
    }

    public final MaterialTextView text2;
}
