/*
 * A LinearLayout that reports how far its visible children reach, measured from their laid-out
 * edges. Gaps between children count toward the result.
 */
package T4;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A tab's view; its content is the span of its visible children.
 */
public class TabView extends LinearLayout {

    public TabView(Context context) {
        super(context);
    }

    public int getContentWidth() {
        // For example, visible children at 10–40 and 50–90 give 90 − 10 = 80. If no child is
        // visible, left stays MAX_VALUE and the method returns 0. The values are meaningful only
        // after layout.
        int left = Integer.MAX_VALUE, right = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) continue;
            left = Math.min(left, child.getLeft());
            right = Math.max(right, child.getRight());
        }
        return left == Integer.MAX_VALUE ? 0 : right - left;
    }

    public int getContentHeight() {
        // This is the vertical version of getContentWidth: children at 5–20 and 30–60 give 60 − 5
        // = 55, and 0 is returned when no child is visible.
        int top = Integer.MAX_VALUE, bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) continue;
            top = Math.min(top, child.getTop());
            bottom = Math.max(bottom, child.getBottom());
        }
        return top == Integer.MAX_VALUE ? 0 : bottom - top;
    }
}
