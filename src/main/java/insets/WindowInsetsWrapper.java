package insets;

import androidx.core.view.WindowInsetsCompat;

/**
 * Window insets with their consumed state as impl and the top system inset.
 */
public class WindowInsetsWrapper extends WindowInsetsCompat {
    public final InsetsImpl impl;

    public WindowInsetsWrapper(WindowInsetsCompat insets) {
        super(insets);
        // impl wraps this object, so its consumed state follows these insets.
        this.impl = new InsetsImpl(this);
    }

    public int getTopInset() {
        return getInsets(Type.systemBars()).top;
    }
}
