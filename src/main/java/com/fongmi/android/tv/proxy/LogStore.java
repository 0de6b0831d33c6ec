package com.fongmi.android.tv.proxy;

/**
 * The proxy core's log, one line per event, as the log dialog shows it.
 */
public final class LogStore {

    public static final LogStore instance = new LogStore();

    /**
     * Lines are only ever appended. Nothing here clears them.
     */
    public final StringBuffer buffer = new StringBuffer();

    public void add(String line) {
        // Every line ends with '\n'.
        buffer.append(line).append('\n');
    }
}
