/*
 * Binds two text views and returns text1 as the root from getRoot. type records which layout
 * variant the caller inflated.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TextPairBinding implements ViewBinding {

    // Which layout this instance binds; all of them share the same root.
    public final int type;
    public final MaterialTextView text1;

    public TextPairBinding(
            MaterialTextView text1,
            MaterialTextView text2,
            int type) {
        this.type = type;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public View getRoot() {
        // Cases 0 to 6 and the default all return text1. Any value outside 0 to 6, including a
        // negative one, behaves exactly like the listed cases.
        switch (type) {
            case 0:
                return text1;
            case 1:
                return text1;
            case 2:
                return text1;
            case 3:
                return text1;
            case 4:
                return text1;
            case 5:
                return text1;
            case 6:
                return text1;
            default:
                return text1;
        }
    }

    public final MaterialTextView text2;
}
