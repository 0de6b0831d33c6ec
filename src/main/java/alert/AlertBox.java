package alert;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The dialog an AlertBuilder shows: appcompat's AlertDialog.
 */
public class AlertBox extends AlertDialog {

    /**
     * Uses the context's default dialog theme; the builder sets title, message and buttons.
     */
    public AlertBox(Context context) {
        super(context);
    }
}
