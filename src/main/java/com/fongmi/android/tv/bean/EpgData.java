package com.fongmi.android.tv.bean;

/**
 * One programme of a channel's guide: its start time in ms.
 */
public class EpgData {

    private final long start;

    public EpgData(long start) {
        this.start = start;
    }

    /** True while the programme has not started yet. */
    public boolean isFuture() {
        return start > System.currentTimeMillis();
    }
}
