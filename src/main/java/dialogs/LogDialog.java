package dialogs;

import app.ui.click.DialogClickListener;
import app.ui.dialog.BaseDialogFragment;
import com.fongmi.android.tv.R;
import com.fongmi.android.tv.proxy.LogStore;

/**
 * Shows the proxy core's log; its positive button copies the log to the clipboard.
 */
public class LogDialog extends BaseDialogFragment {

    @Override
    public y4.b_2 createBinding() {
        y4.b_2 builder = createBuilder();
        builder.setTitle(R.string.proxy_log).setMessage(LogStore.instance.buffer.toString());
        return builder.i(R.string.proxy_log_copy, new DialogClickListener(this, 8)).f(R.string.dialog_negative, null);
    }
}
