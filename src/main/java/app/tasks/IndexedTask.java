package app.tasks;

import com.fongmi.android.tv.bean.Config;

import app.util.ReleaseListener;

import setting.ConfigManager;

/**
 * A task picked by kind; kind 3 makes a freshly loaded config the one the app holds, kind 10 tells
 * a listener its audio track is released.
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
        // Any other kind does nothing. For kind 3 target must be a Config, and for kind 10 a
        // ReleaseListener, or the cast throws ClassCastException.
        if (kind == 3) ConfigManager.set((Config) target);
        else if (kind == 10) ((ReleaseListener) target).onAudioTrackReleased();
    }
}
