/*
 * Bottom sheet with a single text input. createBinding inflates the layout and requires the input
 * view, and bindListeners attaches an editor-action handler to that input. onResume sets the
 * window to 250 dp wide and full height.
 */
package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fongmi.android.tv.utils.DisplayUtils;
import com.google.android.material.textfield.TextInputEditText;
import prompt.SingleInputBinding;

/**
 * 单输入框对话框（底部弹出）
 */
public class SingleInputDialog extends BaseBottomSheet {

    public SingleInputBinding binding;

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the size is applied again each time the sheet comes back.
        // getDialog must not be null at this point.
        getDialog().getWindow().setLayout(DisplayUtils.dp(250), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(2131558518, container, false);
        View input = ViewBindings.findChildViewById(root, 2131362476);
        if (input == null) {
            // A missing input view stops creation, with the view's resource name in the message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(2131362476));
        } else {
            binding = new SingleInputBinding((FrameLayout) root, (TextInputEditText) input, 22);
            return binding;
        }
    }

    @Override
    public final void bindListeners() {
        ((TextInputEditText) binding.input).setOnEditorActionListener(new EditorActionHandler(4, this));
    }
}
