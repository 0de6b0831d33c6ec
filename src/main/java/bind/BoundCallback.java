package bind;

import com.fongmi.android.tv.ui.activity.KeepActivity;

/**
 * Runs after a favourite is removed in delete mode: an emptied list leaves delete mode.
 */
public final class BoundCallback implements Runnable {

    public final KeepActivity activity;
    public final int kind;

    public BoundCallback(KeepActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A list that still holds items stays in delete mode.
        if (activity.adapter.getItemCount() == 0) activity.adapter.deleteMode = false;
    }
}
