package com.fongmi.android.tv;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import crash.CrashHandler;

/**
 * The application. The code reaches it as App.instance, and post runs a task on the main thread.
 */
public class App extends Application {

    public static App instance;

    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so the calls below and any later App.instance reads find it.
        instance = this;
        CrashHandler.install(this);
        runtime.AppHolder.instance = new runtime.AppHolder(this);
        handler = new Handler(Looper.getMainLooper());
    }

    public static void post(Runnable task) {
        // Fails with NullPointerException if called before onCreate has set instance and handler.
        instance.handler.post(task);
    }
}
