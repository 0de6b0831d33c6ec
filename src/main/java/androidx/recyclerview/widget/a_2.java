package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

import layout.ItemLayoutParams;

/**
 * A list's layout manager with its width (n), paddings and the decorated edges of its children.
 */
public class a_2 extends RecyclerView.LayoutManager {
    public int n;

    @Override
    void setMeasureSpecs(int wSpec, int hSpec) {
        super.setMeasureSpecs(wSpec, hSpec);
        n = getWidth();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new ItemLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public int J() {
        return getPaddingRight();
    }

    public int I() {
        return getPaddingLeft();
    }

    public View v(int index) {
        return getChildAt(index);
    }

    /** The child's right edge with its decoration. */
    public static int E(View child) {
        return child.getRight() + ((RecyclerView.LayoutParams) child.getLayoutParams()).mDecorInsets.right;
    }

    /** The child's left edge with its decoration. */
    public static int B(View child) {
        return child.getLeft() - ((RecyclerView.LayoutParams) child.getLayoutParams()).mDecorInsets.left;
    }

    /** Tells the list and its listeners that child is detached. */
    public static void r(RecyclerView list, View child) {
        list.dispatchChildDetached(child);
    }
}
