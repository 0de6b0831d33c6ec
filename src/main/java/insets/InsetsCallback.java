package insets;

import android.view.View;

/**
 * Gets the window insets a view is given and returns what is left of them.
 */
public interface InsetsCallback {
    /**
     * insets carries its consumed state in insets.impl.
     */
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
