package app.config;

import app.callback.Callback;

/**
 * Tells a config load's callback the outcome on the main thread: kind 0 success, kind 1 the
 * config has no URL.
 */
public final class ConfigCallbackTask implements Runnable {

    public final int kind;
    public final Callback callback;

    public ConfigCallbackTask(int kind, Callback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Any kind other than 0 reports the missing-URL error. onFinish then runs after either
        // outcome.
        if (kind == 0) {
            callback.onSuccess();
        } else {
            callback.onError("请先填写配置地址");
        }
        callback.onFinish();
    }
}
