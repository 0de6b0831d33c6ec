/*
 * Passes on four sizes kept by a SideSheetBehavior through static methods. Each one returns the
 * behavior's matching getter value unchanged, with no caching or conversion.
 */
package com.google.android.material.sidesheet;

/**
 * Reads the sizes a SideSheetBehavior keeps for its sheet delegates.
 */
public final class SheetSizes {

    public static int childWidth(SideSheetBehavior behavior) {
        return behavior.getChildWidth();
    }

    public static int parentWidth(SideSheetBehavior behavior) {
        return behavior.getParentWidth();
    }

    public static int parentInnerEdge(SideSheetBehavior behavior) {
        return behavior.getParentInnerEdge();
    }

    public static int innerMargin(SideSheetBehavior behavior) {
        return behavior.getInnerMargin();
    }
}
