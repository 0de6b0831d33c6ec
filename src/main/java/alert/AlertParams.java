package alert;

import android.content.Context;

/**
 * The context, title and message an AlertBuilder puts on its dialog.
 */
public final class AlertParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;

    /**
     * Title and message start null and are read only when the dialog shows.
     */
    public AlertParams(Context context) {
        this.context = context;
    }
}
