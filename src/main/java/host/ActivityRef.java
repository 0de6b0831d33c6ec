package host;

import android.app.Activity;

/**
 * Holds an activity for a dialog button that closes it.
 */
public final class ActivityRef {

    /**
     * Final: the button always closes the activity given at construction.
     */
    public final Activity activity;

    public ActivityRef(Activity activity) {
        this.activity = activity;
    }
}
