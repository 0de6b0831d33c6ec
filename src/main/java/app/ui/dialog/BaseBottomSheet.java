/*
 * Base class for bottom-sheet dialog fragments. Subclasses inflate their view through
 * createBinding, and the final lifecycle overrides wire that view in. onCreateDialog attaches a
 * BottomSheetShowListener, which expands the sheet when it is shown. It also sets resize mode for
 * the soft keyboard and adds the fullscreen flag when DeviceUtils reports the activity as
 * fullscreen. allowsKeyboardFullscreen is a hook that the show listener reads.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;
import com.fongmi.android.tv.utils.DeviceUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Subclasses supply the binding. onCreateView returns its root, and onViewCreated runs fillFields,
 * then bindListeners.
 */
public abstract class BaseBottomSheet extends BottomSheetDialogFragment {

    /**
     * Must return a non-null binding, because onCreateView calls getRoot on it right away.
     */
    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public void fillFields() { }

    public void bindListeners() { }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewBinding binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        fillFields();
        bindListeners();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener(this, dialog));
        Window window = dialog.getWindow();
        if (window != null) {
            // Resize mode lets the dialog window shrink when the soft keyboard opens, so inputs
            // near the bottom are not covered.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (DeviceUtils.isFullscreen(getActivity())) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        return dialog;
    }

    /**
     * BottomSheetShowListener reads this when the sheet is shown. Returning true makes it paint
     * the sheet container with a fixed background color.
     */
    public boolean allowsKeyboardFullscreen() {
        return false;
    }
}
