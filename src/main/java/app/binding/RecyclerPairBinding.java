/*
 * Pairs two RecyclerViews where list1 is itself the root view, so getRoot hands back list1 and
 * list2 is reached only through its field. type is stored, but every value returns list1.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPairBinding implements ViewBinding {

    // Which layout this instance binds; all of them share the same root.
    public final int type;
    public final RecyclerView list1;

    public RecyclerPairBinding(
            RecyclerView list1,
            RecyclerView list2,
            int type) {
        this.type = type;
        this.list1 = list1;
        this.list2 = list2;
    }

    @Override
    public View getRoot() {
        switch (type) {
            case 0:
                return list1;
            default:
                return list1;
        }
    }

    public final RecyclerView list2;
}
