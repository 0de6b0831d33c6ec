package com.fongmi.android.tv.bean;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One programme of a channel's guide: its title, start and end in ms.
 */
public class EpgData {

    private final long start;
    private final long end;
    private final String title;

    public EpgData(long start, long end, String title) {
        this.start = start;
        this.end = end;
        this.title = title;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    /** True while the programme has not started yet. */
    public boolean isFuture() {
        // Compared with the device clock on each call, so the answer changes as time passes.
        return start > System.currentTimeMillis();
    }

    @Override
    public String toString() {
        // Formatted in the device's default time zone. The year is left out.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.US).format(start) + " " + title;
    }
}
