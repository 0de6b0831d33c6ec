/*
 * Implements a Callback whose behaviour is chosen by the type field. Type 0 completes a
 * CompletableFuture with an add result message, and type 1 opens a video for a Keep from
 * KeepActivity. Any other type drives a LiveActivity. What data and value hold depends on type,
 * and each handler casts them to match, so a caller must pair each type with matching objects.
 */
package app.task;

import app.callback.Callback;
import setting.ConfigManager;
import app.log.Logger;

import com.fongmi.android.tv.bean.Config;
import com.fongmi.android.tv.bean.Keep;
import com.fongmi.android.tv.ui.activity.KeepActivity;
import com.fongmi.android.tv.ui.activity.LiveActivity;
import com.fongmi.android.tv.ui.activity.VideoActivity;

import java.util.concurrent.CompletableFuture;

public final class ActionCallback extends Callback {
    public final int type;
    public final Object data;
    public final Object value;

    /**
     * super(10) is passed the same value by both constructors.
     */
    public ActionCallback(Object value, Object data, int type) {
        super(10);
        this.type = type;
        this.value = value;
        this.data = data;
    }

    @Override // app.callback.Callback
    public final void onError(String error) {
        int i = this.type;
        Object obj = this.data;
        // For types other than 0 and 1, falls back to loading the Config in data, logs the error
        // and shows the config error on the LiveActivity in value.
        switch (i) {
            case 0:
                ((CompletableFuture) obj).complete(ResponseMessages.create("add failed: " + error, false));
                return;
            case 1:
                Logger.log(error);
                return;
            default:
                ConfigManager.load((Config) obj, new Callback(10));
                Logger.log(error);
                ((LiveActivity) this.value).showConfigError();
                return;
        }
    }

    @Override // app.callback.Callback
    public void onFinish() {
        // Only type 2 reacts to finishing; every other type does nothing here.
        switch (this.type) {
            case 2:
                ((LiveActivity) this.value).finishLoading();
                return;
            default:
                return;
        }
    }

    @Override // app.callback.Callback
    public final void onSuccess() {
        int i = this.type;
        Object obj = this.data;
        Object value = this.value;
        switch (i) {
            case 0:
                ((CompletableFuture) obj).complete(ResponseMessages.create("added: " + ((String) value), true));
                return;
            case 1:
                KeepActivity keepActivity = (KeepActivity) value;
                Keep keep = (Keep) obj;
                // Starts VideoActivity with the site key, id, name and picture taken from the Keep
                // record.
                VideoActivity.start(keepActivity, keep.getSiteKey(), keep.getVodId(), keep.getVodName(), keep.getVodPic());
                return;
            default:
                ((LiveActivity) value).setLive(LiveActivity.currentLive());
                return;
        }
    }

    /**
     * Fixes type to 0, with the future as data and the name as value; responseMessages is not
     * stored.
     */
    public ActionCallback(ResponseMessages responseMessages, CompletableFuture future, String name) {
        super(10);
        this.type = 0;
        this.data = future;
        this.value = name;
    }
}
