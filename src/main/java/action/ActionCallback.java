package action;

import com.fongmi.android.tv.ui.activity.HistoryActivity;

/**
 * Runs after a history row is removed in delete mode: an emptied list leaves delete mode.
 */
public final class ActionCallback implements Runnable {

    public final HistoryActivity activity;
    public final int kind;

    public ActionCallback(HistoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Leaves delete mode once the last row is gone; kind is never read.
        if (activity.adapter.getItemCount() == 0) activity.adapter.setDeleteMode(false);
    }
}
