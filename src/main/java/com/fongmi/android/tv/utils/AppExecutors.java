/*
 * Holds one shared background executor that any part of the app can submit work to.
 */
package com.fongmi.android.tv.utils;

import java.util.concurrent.Executor;

import executor.BackgroundExecutor;

/**
 * The app's background executor.
 */
public final class AppExecutors {

    /**
     * Created once when the class loads.
     */
    public static final Executor executor = new BackgroundExecutor();
}
