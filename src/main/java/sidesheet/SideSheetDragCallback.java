/*
 * Supplies the edge-dependent geometry for a side sheet driven by SideSheetBehavior. Each method
 * switches on the edge chosen at construction. For edge 0 the hidden offset is negative, so the
 * sheet hides past the left side. For any other edge it hides at the parent's width, past the
 * right side. Sizes come from SheetSizes helpers that read the behavior. The expanded and hidden
 * offsets feed the drag clamps, the release tests and the slide fraction, so all of them must
 * agree on one edge.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.f_2;
import com.google.android.material.sidesheet.SheetSizes;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetDragCallback extends f_2 {

        public final SideSheetBehavior behavior;
        /**
         * 0 selects the left-side geometry, and every other value selects the right side.
         */
        public final int edge;


            public SideSheetDragCallback(SideSheetBehavior behavior, int edge) {
                this.edge = edge;
                this.behavior = behavior;
            }
            @Override
            public boolean isExpandingOutwards(float velocity) {
                switch (edge) {
                    case 0:
                        return velocity > 0;
                    default:
                        return velocity < 0;
                }
            }

            @Override
            public boolean isReleasedCloseToOriginEdge(View child) {
                switch (edge) {
                    case 0:
                        // Example: expanded 0 and hidden -300 give a threshold of 150, so a right
                        // edge of 100 counts as close.
                        return child.getRight() < (getExpandedOffset() - getHiddenOffset()) / 2;
                    default:
                        // Example: expanded 700 and parent width 1000 give 850, so a left of 900
                        // counts as close.
                        return child.getLeft() > (getExpandedOffset() + SheetSizes.parentWidth(behavior)) / 2;
                }
            }

            @Override
            public boolean isSwipeSignificant(float xvel, float yvel) {
                switch (edge) {
                    case 0:
                        // Both branches use the same rule: horizontal speed must exceed vertical
                        // speed and also exceed 500.
                        return Math.abs(xvel) > Math.abs(yvel) && Math.abs(xvel) > 500;
                    default:
                        return Math.abs(xvel) > Math.abs(yvel) && Math.abs(xvel) > 500;
                }
            }

            /**
             * Example for edge 0: left -200, friction 0.1 and velocity 1000 give an absolute value
             * of 100, which is above 0.5, so the sheet hides.
             */
            @Override
            public boolean shouldHide(View releasedChild, float velocity) {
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
            public int getCoplanarSiblingAdjacentMargin(ViewGroup.MarginLayoutParams lp) {
                // Returns the margin on the sheet's side, the same field that calculateInnerMargin
                // reads.
                switch (edge) {
                    case 0:
                        return lp.leftMargin;
                    default:
                        return lp.rightMargin;
                }
            }

            @Override
            public int calculateInnerMargin(ViewGroup.MarginLayoutParams lp) {
                switch (edge) {
                    case 0:
                        return lp.leftMargin;
                    default:
                        return lp.rightMargin;
                }
            }


            @Override
            public void updateCoplanarSiblingAdjacentMargin(ViewGroup.MarginLayoutParams lp, int margin) {
                switch (edge) {
                    case 0:
                        lp.leftMargin = margin;
                        break;
                    default:
                        lp.rightMargin = margin;
                        break;
                }
            }

            /**
             * Edge 0 uses the new right position directly as the left margin.
             */
            @Override
            public void updateCoplanarSiblingLayoutParams(ViewGroup.MarginLayoutParams lp, int startingEdge, int newChildRight) {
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
                            // Example: parent width 1080 and startingEdge 900 give rightMargin 180.
                            lp.rightMargin = SheetSizes.parentWidth(behavior) - startingEdge;
                        }
                        break;
                }
            }

            /**
             * Together with the minimum, this clamps the drag range. For edge 0 the range runs
             * from minus the child width to the inner margin, and otherwise from the expanded
             * offset to the parent width.
             */
            @Override
            public int getMaxViewPositionHorizontal() {
                switch (edge) {
                    case 0:
                        return SheetSizes.innerMargin(behavior);
                    default:
                        return SheetSizes.parentWidth(behavior);
                }
            }

            @Override
            public int getMinViewPositionHorizontal() {
                switch (edge) {
                    case 0:
                        return -SheetSizes.childWidth(behavior);
                    default:
                        return getExpandedOffset();
                }
            }

            /**
             * Example: inner margin 16 and child right 300 give 316 for edge 0. For another edge,
             * a child left of 780 gives 764.
             */
            @Override
            public int getOuterEdge(View child) {
                switch (edge) {
                    case 0:
                        return child.getRight() + SheetSizes.innerMargin(behavior);
                    default:
                        return child.getLeft() - SheetSizes.innerMargin(behavior);
                }
            }

            @Override
            public int getParentInnerEdge(CoordinatorLayout parent) {
                switch (edge) {
                    case 0:
                        return parent.getLeft();
                    default:
                        return parent.getRight();
                }
            }

            /**
             * The value is the reverse of edge: 1 when edge is 0, and 0 for any other edge.
             */
            @Override
            public int getSheetEdge() {
                switch (edge) {
                    case 0:
                        return 1;
                    default:
                        return 0;
                }
            }

            /**
             * Example, edge 0: hidden offset -100, expanded offset 0, left -50 gives 0.5. Other edges:
             * parent width 1000, expanded offset 700, left 850 gives 0.5. If the two bounds are equal,
             * the float division yields NaN or Infinity.
             */
            @Override
            public float calculateSlideOffset(int left) {
                switch (edge) {
                    case 0:
                        float hiddenOffset = getHiddenOffset();
                        return (left - hiddenOffset) / (getExpandedOffset() - hiddenOffset);
                    default:
                        float width = SheetSizes.parentWidth(behavior);
                        return (width - left) / (width - getExpandedOffset());

                }
            }
            @Override
            public int getExpandedOffset() {
                // The result is clamped at 0. Example for the right side: parent 1080, child 300
                // and margin 16 give 764.
                switch (edge) {
                    case 0:
                        return Math.max(0, SheetSizes.parentInnerEdge(behavior) + SheetSizes.innerMargin(behavior));
                    default:
                        return Math.max(0,SheetSizes.parentWidth(behavior) - SheetSizes.childWidth(behavior) - SheetSizes.innerMargin(behavior));
                }
            }

            @Override
            public int getHiddenOffset() {
                // Example for edge 0: child width 300 and margin 16 give -316, which places the
                // sheet fully past the left side with its margin.
                switch (edge) {
                    case 0:
                        return -SheetSizes.childWidth(behavior) - SheetSizes.innerMargin(behavior);
                    default:
                        return SheetSizes.parentWidth(behavior);
                }
            }

        }
