package layout;

import android.view.View;

/**
 * The bounds of a list's parent and children along its axis, for finding the visible children.
 */
public interface BoundsCallback {
    int getStartOffset();

    int getRemainingSpace();

    View getChildAt(int index);

    /**
     * The margins include item decorations along the list's axis.
     */
    int getDecoratedMarginStart(View view);

    int getDecoratedMarginEnd(View view);
}
