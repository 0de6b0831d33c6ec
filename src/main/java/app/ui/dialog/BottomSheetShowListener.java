/*
 * Runs when the dialog of a BaseBottomSheet is shown. It finds the sheet container in the dialog
 * and, if the sheet asks for it, colors the container's background. It then forces the sheet fully
 * expanded and skips the collapsed state. It holds the sheet and dialog that
 * BaseBottomSheet.onCreateDialog passed in.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.fongmi.android.tv.App;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

    public final BaseBottomSheet sheet;

    public final BottomSheetDialog dialog;

    public BottomSheetShowListener(BaseBottomSheet baseBottomSheet, BottomSheetDialog bottomSheetDialog) {
        this.sheet = baseBottomSheet;
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        BaseBottomSheet baseBottomSheet = this.sheet;
        BottomSheetDialog bottomSheetDialog = this.dialog;
        // When the container is not found, nothing is changed.
        FrameLayout frameLayout = bottomSheetDialog.findViewById(2131362037);
        if (frameLayout != null) {
            if (baseBottomSheet.allowsKeyboardFullscreen()) {
                frameLayout.setBackgroundColor(App.instance.getColor(2131100898));
            }
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(frameLayout);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // With the collapsed state skipped, dragging down from expanded goes straight to
            // hidden instead of stopping half-way.
            behavior.setSkipCollapsed(true);
        }
    }
}
