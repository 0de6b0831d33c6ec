package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.click.DialogClickListener;

/**
 * A question with a positive button (DialogClickListener mode, 4 here) that calls onConfirm,
 * which runs the asking screen's action, and a negative button that only closes.
 */
public class ConfirmDialog extends DialogFragment {

    public int mode = 4;
    public String message;
    public DialogInterface.OnClickListener action;

    /** Shows dialog asking message; confirming runs action. */
    public static void ask(FragmentActivity activity, ConfirmDialog dialog, String message, DialogInterface.OnClickListener action) {
        // message and action live only in fields, not in arguments, so they are set before every
        // show.
        dialog.message = message;
        dialog.action = action;
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mode is read when the dialog is built, so change it before show.
        return new AlertDialog.Builder(requireActivity()).setMessage(message).setPositiveButton(android.R.string.ok, new DialogClickListener(this, mode)).setNegativeButton(android.R.string.cancel, null).create();
    }

    public void onConfirm() {
        // action gets the dialog and BUTTON_POSITIVE, as if it were the positive button's own
        // listener.
        action.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
    }
}
