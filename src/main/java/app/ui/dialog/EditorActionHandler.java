package app.ui.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Editor action listener; type 4 hands the single-input sheet's text to its opener as the
 * fragment result "input" (key "text") and closes the sheet.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final int type;
    public final SingleInputDialog dialog;

    public EditorActionHandler(int type, SingleInputDialog dialog) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        Bundle result = new Bundle();
        // String.valueOf turns a null text into "null" instead of throwing.
        result.putString("text", String.valueOf(dialog.binding.input.getText()));
        // The result is sent before dismiss, while the sheet still has its parent fragment
        // manager.
        dialog.getParentFragmentManager().setFragmentResult("input", result);
        dialog.dismiss();
        // Returning true marks the action consumed, so the editor skips its default handling.
        return true;
    }
}
