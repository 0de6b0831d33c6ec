/*
 * Builds the proxy log dialog on BaseDialogFragment's builder: a title, the current text of
 * LogStore.instance.buffer as the message, a copy button handled by DialogClickListener mode 8,
 * and a negative button that only closes.
 */
package dialogs;

import app.ui.click.DialogClickListener;
import app.ui.dialog.BaseDialogFragment;
import com.fongmi.android.tv.R;
import com.fongmi.android.tv.proxy.LogStore;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Shows the proxy core's log; its positive button copies the log to the clipboard.
 */
public class LogDialog extends BaseDialogFragment {

    @Override
    public MaterialAlertDialogBuilder createBinding() {
        MaterialAlertDialogBuilder builder = createBuilder();
        // The message is a snapshot taken when the builder is made, so lines logged later appear
        // only when the dialog is built again.
        builder.setTitle(R.string.proxy_log).setMessage(LogStore.instance.buffer.toString());
        return builder.setPositiveButton(R.string.proxy_log_copy, new DialogClickListener(this, 8)).setNegativeButton(R.string.dialog_negative, null);
    }
}
