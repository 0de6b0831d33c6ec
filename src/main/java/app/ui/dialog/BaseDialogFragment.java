package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.utils.DisplayUtils;

/**
 * r0 calls createBinding, creates the dialog, then calls fillFields and bindListeners. Both hooks
 * can therefore rely on binding being set.
 */
public abstract class BaseDialogFragment extends f0.n_2 {

    public abstract y4.b_2 createBinding();

    public void fillFields() {
    }

    public void bindListeners() {
    }

    @Override
    public final Dialog r0(Bundle savedInstanceState) {
        y4.b_2 builder = createBinding();
        AlertDialog dialog = builder.create();
        fillFields();
        bindListeners();
        return dialog;
    }

    public final y4.b_2 createBuilder() {
        return new y4.b_2(f0(), 0);
    }

    public final void applyHalfWidth() {
        if (t0 != null && t0.getWindow() != null) {
            WindowManager.LayoutParams params = t0.getWindow().getAttributes();
            Paint paint = DisplayUtils.paint;
            // Example: a 1920 px wide screen gives a 960 px dialog. Nothing changes if the dialog
            // or window is missing.
            params.width = (int) (DisplayUtils.screenWidth(App.instance) * 0.5f);
            t0.getWindow().setAttributes(params);
        }
    }
}
