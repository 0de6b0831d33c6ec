package app.fragment;

import app.callback.Callback;

/**
 * Reports a failure to a callback on the main thread; kind 14 is a config load that failed.
 */
public final class FragmentTask implements Runnable {

    public final Callback callback;
    public final Throwable error;
    public final int kind;

    public FragmentTask(Callback callback, Throwable error, int kind) {
        this.callback = callback;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        // error must be non-null. A null message shows as "null".
        callback.onError("配置加载失败：" + error.getMessage());
        callback.onFinish();
    }
}
