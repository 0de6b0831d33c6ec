package com.fongmi.android.tv.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work on a shared pool.
 */
public final class TaskUtil {

    /**
     * Cached pool: it has no thread limit, and idle threads are reused before new ones start.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
