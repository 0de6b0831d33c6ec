package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.f_2;
import com.google.android.material.sidesheet.SheetSizes;
import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Every override branches on edge. 0 selects the left-margin geometry, and any other value selects
 * the mirrored right-side geometry.
 */
public final class SideSheetDragCallback extends f_2 {

        public final SideSheetBehavior behavior;
        public final int edge;


            public SideSheetDragCallback(SideSheetBehavior behavior, int edge) {
                this.edge = edge;
                this.behavior = behavior;
            }
            @Override
            public boolean B(float velocity) {
                switch (edge) {
                    case 0:
                        // Only the sign of velocity matters. Zero returns false on both sides.
                        return velocity > 0;
                    default:
                        return velocity < 0;
                }
            }

            @Override
            public boolean D(View child) {
                switch (edge) {
                    case 0:
                        // Integer division truncates the midpoint.
                        return child.getRight() < (q() - r()) / 2;
                    default:
                        return child.getLeft() > (q() + SheetSizes.parentWidth(behavior)) / 2;
                }
            }

            @Override
            public boolean E(float xvel, float yvel) {
                switch (edge) {
                    case 0:
                        // Both branches are identical: horizontal speed must exceed vertical speed
                        // and be above 500.
                        return Math.abs(xvel) > Math.abs(yvel) && Math.abs(xvel) > 500;
                    default:
                        return Math.abs(xvel) > Math.abs(yvel) && Math.abs(xvel) > 500;
                }
            }

            @Override
            public boolean M(View releasedChild, float velocity) {
                switch (edge) {
                    case 0:
                        float currentLeft = releasedChild.getLeft();
                        // Velocity is scaled by behavior.getHideFriction() before the 0.5 threshold is applied.
                        return Math.abs(currentLeft + behavior.getHideFriction() * velocity) > 0.5F;
                    default:
                        float currentRight = releasedChild.getRight();
                        return Math.abs(currentRight + behavior.getHideFriction() * velocity) > 0.5F;
                }
            }

            @Override
            public int e(ViewGroup.MarginLayoutParams lp) {
                switch (edge) {
                    case 0:
                        return lp.leftMargin;
                    default:
                        return lp.rightMargin;
                }
            }

            @Override
            public int o(ViewGroup.MarginLayoutParams lp) {
                switch (edge) {
                    case 0:
                        return lp.leftMargin;
                    default:
                        return lp.rightMargin;
                }
            }


            @Override
            public void Q(ViewGroup.MarginLayoutParams lp, int margin) {
                switch (edge) {
                    case 0:
                        lp.leftMargin = margin;
                        break;
                    default:
                        lp.rightMargin = margin;
                        break;
                }
            }

            @Override
            public void R(ViewGroup.MarginLayoutParams lp, int startingEdge, int newChildRight) {
                switch (edge) {
                    case 0:
                        // The margin is written only when startingEdge is at most SheetSizes.parentWidth(behavior).
                        // Otherwise it keeps its value.
                        if (startingEdge <= SheetSizes.parentWidth(behavior)) {
                            lp.leftMargin = newChildRight;
                        }
                        break;
                    default:
                        if (startingEdge <= SheetSizes.parentWidth(behavior)) {
                            // Example: m 1080 and startingEdge 900 give rightMargin 180.
                            lp.rightMargin = SheetSizes.parentWidth(behavior) - startingEdge;
                        }
                        break;
                }
            }

            @Override
            public int s() {
                switch (edge) {
                    case 0:
                        return SheetSizes.innerMargin(behavior);
                    default:
                        return SheetSizes.parentWidth(behavior);
                }
            }

            @Override
            public int t() {
                switch (edge) {
                    case 0:
                        return -SheetSizes.childWidth(behavior);
                    default:
                        return q();
                }
            }

            @Override
            public int u(View child) {
                switch (edge) {
                    case 0:
                        return child.getRight() + SheetSizes.innerMargin(behavior);
                    default:
                        return child.getLeft() - SheetSizes.innerMargin(behavior);
                }
            }

            @Override
            public int v(CoordinatorLayout parent) {
                switch (edge) {
                    case 0:
                        return parent.getLeft();
                    default:
                        return parent.getRight();
                }
            }

            @Override
            public int w() {
                switch (edge) {
                    case 0:
                        return 1;
                    default:
                        return 0;
                }
            }

            /**
             * Example, edge 0: r -100, q 0, state -50 gives 0.5. Other edges: m 1000, q 700, state
             * 850 gives 0.5. If the two bounds are equal, the float division yields NaN or
             * Infinity.
             */
            @Override
            public float f(int state) {
                switch (edge) {
                    case 0:
                        float right = r();
                        return (state - right) / (q() - right);
                    default:
                        float width = SheetSizes.parentWidth(behavior);
                        return (width - state) / (width - q());

                }
            }
            @Override
            public int q() {
                switch (edge) {
                    case 0:
                        // Clamped so the result is never negative.
                        return Math.max(0, SheetSizes.parentInnerEdge(behavior) + SheetSizes.innerMargin(behavior));
                    default:
                        return Math.max(0,SheetSizes.parentWidth(behavior) - SheetSizes.childWidth(behavior) - SheetSizes.innerMargin(behavior));
                }
            }

            @Override
            public int r() {
                switch (edge) {
                    case 0:
                        return -SheetSizes.childWidth(behavior) - SheetSizes.innerMargin(behavior);
                    default:
                        return SheetSizes.parentWidth(behavior);
                }
            }

        }
