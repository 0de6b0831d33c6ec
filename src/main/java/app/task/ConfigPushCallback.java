/*
 * Reports the outcome of a config push through a CompletableFuture. The variant field selects the
 * label: 0 is vod, 1 is live and any other value is wall. On success, each variant first posts a
 * SETTING_SUCCESS event on the default EventBus and then completes the future with a success
 * message. On error, it completes the future with a failure message that includes the error text.
 */
package app.task;

import app.callback.Callback;
import app.event.Event;
import app.event.EventType;

import java.util.concurrent.CompletableFuture;

import org.greenrobot.eventbus.EventBus;

public final class ConfigPushCallback extends Callback {
    public final int variant;
    public final CompletableFuture future;

    /**
     * responseMessages is only accepted, not kept; only the future and variant are used later.
     */
    public ConfigPushCallback(ResponseMessages responseMessages, CompletableFuture future, int variant) {
        super(10);
        this.variant = variant;
        this.future = future;
    }

    @Override // app.callback.Callback
    public final void onError(String error) {
        switch (this.variant) {
            case 0:
                // The future is completed rather than failed, so waiters always receive a message
                // and flag.
                future.complete(ResponseMessages.create("vod config push failed: " + error, false));
                return;
            case 1:
                future.complete(ResponseMessages.create("live config push failed: " + error, false));
                return;
            default:
                future.complete(ResponseMessages.create("wall config push failed: " + error, false));
                return;
        }
    }

    @Override // app.callback.Callback
    public final void onSuccess() {
        switch (this.variant) {
            case 0:
                // The event is posted before the future completes, in all three branches.
                EventBus.getDefault().post(new Event(EventType.SETTING_SUCCESS, ""));
                future.complete(ResponseMessages.create("vod config pushed", true));
                return;
            case 1:
                EventBus.getDefault().post(new Event(EventType.SETTING_SUCCESS, ""));
                future.complete(ResponseMessages.create("live config pushed", true));
                return;
            default:
                EventBus.getDefault().post(new Event(EventType.SETTING_SUCCESS, ""));
                future.complete(ResponseMessages.create("wall config pushed", true));
                return;
        }
    }
}
