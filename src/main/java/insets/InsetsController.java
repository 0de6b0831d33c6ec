package insets;

import android.view.View;

import androidx.core.view.SoftwareKeyboardControllerCompat;

/**
 * Shows and hides the soft keyboard for a view.
 */
public final class InsetsController {
    public View view;
    public final SoftwareKeyboardControllerCompat controller;

    public InsetsController(View view) {
        this.view = view;
        // The controller is bound to the view given here; reassigning view later does not move it.
        this.controller = new SoftwareKeyboardControllerCompat(view);
    }
}
