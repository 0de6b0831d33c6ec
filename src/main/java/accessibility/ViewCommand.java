package accessibility;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * An accessibility action on a view, performed by setSheetState.
 */
public interface ViewCommand extends AccessibilityViewCommand {
    boolean setSheetState(View view);

    /**
     * The arguments are dropped; only the view reaches setSheetState.
     */
    @Override
    default boolean perform(View view, CommandArguments arguments) {
        return setSheetState(view);
    }
}
