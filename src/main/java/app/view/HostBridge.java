package app.view;

import android.app.Activity;

/**
 * Links a page to the activity that hosts it.
 */
public final class HostBridge {

    public final Activity owner;

    public HostBridge(Activity owner) {
        this.owner = owner;
    }
}
