package coordinator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A CoordinatorLayout child's layout params with its behavior as a field.
 */
public class ChildParams extends CoordinatorLayout.LayoutParams {
    public CoordinatorLayout.Behavior behavior;

    public ChildParams(int width, int height, CoordinatorLayout.Behavior behavior) {
        super(width, height);
        this.behavior = behavior;
        // The field and the params start with the same behavior, and assigning the field later
        // does not call setBehavior.
        setBehavior(behavior);
    }
}
