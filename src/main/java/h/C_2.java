package h;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * AppCompatDialogFragment under the names the code calls: Q makes the view, b0 runs once it
 * exists, r0 builds the dialog that t0 then holds, Z is onStart, g0 the context, r the activity.
 */
public abstract class C_2 extends AppCompatDialogFragment {

    public Dialog t0;

    public abstract View Q(LayoutInflater inflater, ViewGroup container);

    public void b0() {
    }

    public Dialog r0(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public void Z() {
        super.onStart();
    }

    public final Context g0() {
        return requireContext();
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
    public final void onStart() {
        Z();
    }
}
