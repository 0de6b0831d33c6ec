/*
 * Holds a list screen made of a LinearLayoutCompat root, a ProgressLayout, a RecyclerView and a
 * MaterialToolbar. The caller passes type to record which layout variant produced the views, and
 * getRoot returns the root regardless.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fongmi.android.tv.ui.custom.ProgressLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ProgressListBinding implements ViewBinding {

    // Which layout this instance binds; all of them share the same root.
    public final int type;
    public final LinearLayoutCompat root;

    /**
     * Here type comes from the caller and is not checked against any range: any int is accepted
     * and gives the same root.
     */
    public ProgressListBinding(
            LinearLayoutCompat root,
            ProgressLayout progress,
            RecyclerView list,
            MaterialToolbar toolbar,
            int type) {
        this.type = type;
        this.root = root;
        this.progress = progress;
        this.list = list;
        this.toolbar = toolbar;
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

    public final ProgressLayout progress;
    public final RecyclerView list;
    public final MaterialToolbar toolbar;
}
