package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fongmi.android.tv.utils.DeviceUtils;

/**
 * Subclasses supply the binding. Q returns its root, and b0 runs fillFields, then bindListeners.
 */
public abstract class BaseBottomSheet extends r4.f_2 {

    public abstract v2.a_2 createBinding(LayoutInflater inflater, ViewGroup container);

    public void fillFields() { }

    public void bindListeners() { }

    @Override
    public final View Q(LayoutInflater inflater, ViewGroup container) {
        v2.a_2 binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public final void b0() {
        fillFields();
        bindListeners();
    }

    @Override
    public final Dialog r0(Bundle savedInstanceState) {
        r4.e_2 dialog = (r4.e_2) super.r0(savedInstanceState);
        // Attached before the dialog is returned, so it runs on the first show.
        dialog.setOnShowListener(new BottomSheetShowListener(this, dialog));
        Window window = dialog.getWindow();
        if (window != null) {
            // Resizes the window for the keyboard so the inputs stay visible. The fullscreen flag
            // follows the host's fullscreen state.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (DeviceUtils.isFullscreen(r())) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        return dialog;
    }

    /**
     * Default false. BottomSheetShowListener recolors the sheet only when this is true.
     */
    public boolean allowsKeyboardFullscreen() {
        return false;
    }
}
