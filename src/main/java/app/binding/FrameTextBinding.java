/*
 * Wraps two FrameLayouts and a text view. frame1 is the view returned by getRoot, and type records
 * which layout variant supplied the views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class FrameTextBinding implements ViewBinding {

    // Which layout this instance binds; all of them share the same root.
    public final int type;
    public final FrameLayout frame1;

    public FrameTextBinding(
            FrameLayout frame1,
            FrameLayout frame2,
            MaterialTextView text,
            int type) {
        this.type = type;
        this.frame1 = frame1;
        this.frame2 = frame2;
        this.text = text;
    }

    @Override
    public View getRoot() {
        // Both branches return frame1, so the stored type never changes which view is the root.
        switch (type) {
            case 0:
                return frame1;
            default:
                return frame1;
        }
    }

    public final FrameLayout frame2;
    public final MaterialTextView text;
}
