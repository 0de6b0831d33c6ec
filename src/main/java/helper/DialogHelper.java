package helper;

import com.fongmi.android.tv.ui.activity.NasActivity;

/**
 * Ties the server form to its owner, the NAS source list, which refreshes after a save.
 */
public final class DialogHelper {

    /**
     * Final: the helper always reports to the same activity.
     */
    public final NasActivity owner;

    public DialogHelper(NasActivity owner) {
        this.owner = owner;
    }
}
