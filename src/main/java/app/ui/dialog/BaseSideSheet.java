package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatDialogFragment;

import androidx.viewbinding.ViewBinding;
import com.fongmi.android.tv.utils.DeviceUtils;
import com.google.android.material.sidesheet.SideSheetDialog;

/**
 * Subclasses supply the binding and width. Only the bindListeners hook is called, from
 * onViewCreated.
 */
public abstract class BaseSideSheet extends AppCompatDialogFragment {

    public abstract ViewBinding createBinding(LayoutInflater inflater, ViewGroup container);

    public abstract int sheetWidth();

    public void bindListeners() { }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewBinding binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        // The width is set after super.onStart so that it takes effect over the sheet's own layout.
        // Nothing changes if the container is not found.
        super.onStart();
        // 强制设置正确的宽度
        FrameLayout frameLayout = getDialog().findViewById(2131362292);
        if (frameLayout != null) {
            ViewGroup.LayoutParams params = frameLayout.getLayoutParams();
            params.width = sheetWidth();
            frameLayout.setLayoutParams(params);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        bindListeners();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        TypedValue value = new TypedValue();
        int themeResId;
        // The theme comes from the context attribute. The fixed style is used only when the theme
        // does not define that attribute.
        if (context.getTheme().resolveAttribute(2130969854, value, true)) {
            themeResId = value.resourceId;
        } else {
            themeResId = 2132017974;
        }
        SideSheetDialog dialog = new SideSheetDialog(context, themeResId);
        // 强制配置 dialog 行为
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setDismissWithSheetAnimationEnabled(true);
        dialog.getDelegate().requestWindowFeature(1);
        // getBehavior sets up the sheet's container when it is missing, and throws when it cannot.
        if (dialog.getBehavior() != null) {
            dialog.getBehavior().setDraggable(false);
        } else {
            throw new IllegalStateException("The view is not associated with SideSheetBehavior");
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // Matches the host's fullscreen state so the sheet does not bring back the status bar.
            if (DeviceUtils.isFullscreen(getActivity())) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        return dialog;
    }
}
