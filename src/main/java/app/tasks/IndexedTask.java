package app.tasks;

import com.fongmi.android.tv.bean.Config;

import setting.ConfigManager;

/**
 * A task picked by kind; kind 3 makes a freshly loaded config the one the app holds.
 */
public final class IndexedTask implements Runnable {

    public final Object target;
    public final int kind;

    public IndexedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) ConfigManager.set((Config) target);
    }
}
