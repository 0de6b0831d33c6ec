/*
 * Base class for alert-style dialog fragments built from a MaterialAlertDialogBuilder. The
 * subclass's createBinding returns a configured builder, such as one made by createBuilder, and
 * onCreateDialog turns it into the AlertDialog. applyHalfWidth can later resize the window of the
 * dialog once it exists.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.utils.DisplayUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * onCreateDialog calls createBinding, creates the dialog, then calls fillFields and bindListeners.
 * Both hooks can therefore rely on binding being set.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract MaterialAlertDialogBuilder createBinding();

    public void fillFields() {
    }

    public void bindListeners() {
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = createBinding();
        AlertDialog dialog = builder.create();
        fillFields();
        bindListeners();
        return dialog;
    }

    public final MaterialAlertDialogBuilder createBuilder() {
        // An override theme of 0 leaves the activity's own alert-dialog theme in effect.
        return new MaterialAlertDialogBuilder(requireActivity(), 0);
    }

    public final void applyHalfWidth() {
        // Does nothing before the dialog or its window exists, so calls made before onCreateDialog
        // have no effect.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // Example: on a 1921-pixel-wide screen, 1921 * 0.5 is 960.5, and the int cast makes
            // the window 960 pixels wide.
            params.width = (int) (DisplayUtils.screenWidth(App.instance) * 0.5f);
            getDialog().getWindow().setAttributes(params);
        }
    }
}
