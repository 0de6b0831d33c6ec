/*
 * Callback that, on success, applies a keep sync locally: it optionally deletes all keep records,
 * syncs the keeps and others lists, and then signals a keep change. On error it only logs, so the
 * stored keeps stay as they were.
 */
package app.task;

import app.callback.Callback;
import app.log.Logger;

import com.fongmi.android.tv.bean.Keep;

import event.ChangeEvent;

import java.util.List;

public final class KeepSyncCallback extends Callback {
    public final boolean deleteAll;
    public final List keeps;
    public final List others;

    public KeepSyncCallback(boolean deleteAll, List keeps, List others) {
        super(10);
        this.deleteAll = deleteAll;
        this.keeps = keeps;
        this.others = others;
    }

    @Override // app.callback.Callback
    public final void onError(String error) {
        Logger.log(error);
    }

    @Override // app.callback.Callback
    public final void onSuccess() {
        // Deleting everything first makes the sync start from an empty keep store.
        if (this.deleteAll) {
            Keep.deleteAll();
        }
        Keep.sync(this.keeps, this.others);
        ChangeEvent.keep();
    }
}
