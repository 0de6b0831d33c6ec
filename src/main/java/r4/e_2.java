package r4;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom sheet dialog of f_2.
 */
public class e_2 extends BottomSheetDialog {

    public e_2(Context context, int theme) {
        super(context, theme);
    }
}
