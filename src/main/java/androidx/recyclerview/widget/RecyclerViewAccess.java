package androidx.recyclerview.widget;

import android.view.View;

/**
 * Tells a list and its listeners that a child is detached, for the app's child helper.
 */
public final class RecyclerViewAccess {

    public static void dispatchChildDetached(RecyclerView list, View child) {
        // Only notifies the list and its listeners; child is not removed by this call.
        list.dispatchChildDetached(child);
    }
}
