package f0;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * DialogFragment under the names the code calls: r0 builds the dialog that t0 then holds, f0 is
 * the host activity, w the layout inflater and q0 dismisses.
 */
public abstract class n_2 extends DialogFragment {

    public Dialog t0;

    public Dialog r0(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return t0 = r0(savedInstanceState);
    }

    public final FragmentActivity f0() {
        return requireActivity();
    }

    public final LayoutInflater w() {
        return getLayoutInflater();
    }

    public final void q0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) dismissAllowingStateLoss();
        else dismiss();
    }
}
