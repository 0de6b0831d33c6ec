package app.support;

import android.content.Context;

import app.events.RunnableTask;

import com.bumptech.glide.f_2;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads the emoji font from the device's font provider on a background thread (emoji2's
 * BackgroundDefaultLoader); RunnableTask 12 does the load.
 */
public final class EmojiFontLoader {
    public final Context context;

    public EmojiFontLoader(Context context) {
        // Holds the application context so a loader never keeps an activity alive.
        this.context = context.getApplicationContext();
    }

    public void load(f_2 callback) {
        // At most one thread and none kept idle; it ends 15 s after the queue empties.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new RunnableTask(12, this, callback, executor));
    }
}
