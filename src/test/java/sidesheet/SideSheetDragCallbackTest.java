/*
 * Builds a real CoordinatorLayout under Robolectric and lays out a 300 px wide sheet at the right
 * or left edge of a 1000 by 500 parent. It then checks that SideSheetDragCallback derives, from
 * that layout and for each edge, the expanded and hidden offsets, the slide fraction and the
 * margins of a coplanar sibling.
 */
package sidesheet;

import static org.junit.Assert.*;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.sidesheet.SideSheetBehavior;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The geometry of a 300 px side sheet in a 1000 px wide parent, from either edge. */
@RunWith(RobolectricTestRunner.class)
public class SideSheetDragCallbackTest {

    /**
     * Measuring and laying out the parent runs the behavior's layout pass, which gives it the 1000
     * px parent width and 300 px child width that every assertion below depends on.
     */
    static SideSheetBehavior sheet(int gravity) {
        Context context = RuntimeEnvironment.getApplication();
        CoordinatorLayout parent = new CoordinatorLayout(context);
        SideSheetBehavior behavior = new SideSheetBehavior();
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(300, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = gravity;
        params.setBehavior(behavior);
        parent.addView(new FrameLayout(context), params);
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1000, 500);
        return behavior;
    }

    @Test
    public void rightSheet() {
        SideSheetDragCallback right = new SideSheetDragCallback(sheet(Gravity.RIGHT), 1);
        // Expanded, a right sheet's left edge is at 1000 - 300 = 700; hidden, it is at the
        // parent's right edge, 1000.
        assertEquals(700, right.getExpandedOffset());
        assertEquals(1000, right.getHiddenOffset());
        // The slide offset is (1000 - 850) / (1000 - 700) = 150 / 300 = 0.5, so left 850 is
        // halfway between hidden and expanded.
        assertEquals(0.5f, right.calculateSlideOffset(850), 0);
        // For a right sheet, a leftward (negative) x velocity counts as expanding.
        assertTrue(right.isExpandingOutwards(-1));
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(0, 0);
        // With the sheet's left edge at 900, the visible width is 1000 - 900 = 100, which becomes
        // the sibling's right margin.
        right.updateCoplanarSiblingLayoutParams(margins, 900, 0);
        assertEquals(100, margins.rightMargin);
    }

    @Test
    public void leftSheet() {
        SideSheetDragCallback left = new SideSheetDragCallback(sheet(Gravity.LEFT), 0);
        // A left sheet expands to 0 and hides at -300, its full width off screen; -150 is halfway,
        // so the slide offset is 0.5.
        assertEquals(0, left.getExpandedOffset());
        assertEquals(-300, left.getHiddenOffset());
        assertEquals(0.5f, left.calculateSlideOffset(-150), 0);
        ViewGroup.MarginLayoutParams margins = new ViewGroup.MarginLayoutParams(0, 0);
        // For a left sheet the adjacent margin is the left margin, set to exactly the value
        // passed.
        left.updateCoplanarSiblingAdjacentMargin(margins, 5);
        assertEquals(5, margins.leftMargin);
    }
}
