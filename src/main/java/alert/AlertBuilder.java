/*
 * Sets buttons on one AlertBox at once, while title and message wait in params until show copies
 * them onto the dialog and displays it.
 */
package alert;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds and shows an AlertBox from its params and up to a positive and a neutral button.
 */
public final class AlertBuilder {
    public final AlertParams params;
    private final AlertBox dialog;

    public AlertBuilder(Context context) {
        params = new AlertParams(context);
        dialog = new AlertBox(context);
    }

    public AlertBuilder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
        // text is a string resource id, resolved through params.context when this is called.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.context.getText(text), listener);
        return this;
    }

    public AlertBuilder setNeutralButton(int text, DialogInterface.OnClickListener listener) {
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, params.context.getText(text), listener);
        return this;
    }

    public AlertBox show() {
        // Title and message are read only here, so changes made to params before show take effect.
        dialog.setTitle(params.title);
        dialog.setMessage(params.message);
        dialog.show();
        return dialog;
    }
}
