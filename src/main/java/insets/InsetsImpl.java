package insets;

import androidx.core.view.WindowInsetsCompat;

/**
 * Tells whether a set of insets has been consumed.
 */
public final class InsetsImpl {
    public final WindowInsetsCompat insets;

    /**
     * isConsumed asks the wrapped insets on each call; nothing is cached.
     */
    public InsetsImpl(WindowInsetsCompat insets) {
        this.insets = insets;
    }

    public boolean isConsumed() {
        return insets.isConsumed();
    }
}
