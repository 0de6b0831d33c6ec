package r4;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * BottomSheetDialogFragment under the names the code calls: Q makes the view, b0 runs once it
 * exists, r0 builds the dialog that t0 then holds, X runs on resume and r is the host activity.
 */
public abstract class f_2 extends BottomSheetDialogFragment {

    public Dialog t0;
    public boolean O;

    public abstract View Q(LayoutInflater inflater, ViewGroup container);

    public void b0() {
    }

    public Dialog r0(Bundle savedInstanceState) {
        return new e_2(requireContext(), getTheme());
    }

    public void X() {
    }

    public final Activity r() {
        return getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return Q(inflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        b0();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return t0 = r0(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        X();
    }
}
