package callback;

import app.callback.Callback;

import com.fongmi.android.tv.bean.Keep;
import com.fongmi.android.tv.ui.activity.KeepActivity;

/**
 * The config load a favourite of another config starts; what it does on success comes with the
 * keep screen (app.task.ActionCallback type 1).
 */
public final class KeepCallback extends Callback {

    public final KeepActivity activity;
    public final Keep keep;

    public KeepCallback(KeepActivity activity, Keep keep, int kind) {
        super(kind);
        this.activity = activity;
        this.keep = keep;
    }
}
