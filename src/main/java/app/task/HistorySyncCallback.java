/*
 * Callback that, on success, applies a history sync locally: it optionally deletes one history
 * record by id, syncs the given list and then signals a history change. On error it only logs, and
 * no local history is touched.
 */
package app.task;

import app.callback.Callback;
import app.log.Logger;

import com.fongmi.android.tv.bean.History;

import event.ChangeEvent;

import java.util.List;

public final class HistorySyncCallback extends Callback {
    public final boolean deleteFirst;
    public final int historyId;
    public final List histories;

    public HistorySyncCallback(boolean deleteFirst, int historyId, List histories) {
        super(10);
        this.deleteFirst = deleteFirst;
        this.historyId = historyId;
        this.histories = histories;
    }

    @Override // app.callback.Callback
    public final void onError(String error) {
        Logger.log(error);
    }

    @Override // app.callback.Callback
    public final void onSuccess() {
        // The deletion runs before the sync, and the change event is sent only after both steps.
        if (this.deleteFirst) {
            History.delete(this.historyId);
        }
        History.sync(this.histories);
        ChangeEvent.history();
    }
}
