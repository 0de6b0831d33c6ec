package fragment;

import android.util.SparseArray;

import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * What a read or an event round carries: the format holder a sample read fills, or the events
 * with their times.
 */
public final class HeaderBlock {
    public final FormatHolder holder;
    public final AnalyticsListener.Events events;

    /**
     * Exactly one of holder and events is set and the other stays null, so readers must check
     * which one they got.
     */
    public HeaderBlock(FormatHolder holder) {
        this.holder = holder;
        this.events = null;
    }

    public HeaderBlock(common.EventFlags flags, SparseArray<AnalyticsListener.EventTime> eventTimes) {
        this.holder = null;
        this.events = new AnalyticsListener.Events(flags.flags, eventTimes);
    }
}
