package P4;

import android.content.Context;

import com.google.android.material.sidesheet.SideSheetDialog;

/**
 * The side sheet dialog of BaseSideSheet.
 */
public class g_2 extends SideSheetDialog {

    public g_2(Context context, int theme) {
        super(context, theme);
    }
}
