package analytics;

import android.util.SparseArray;

/**
 * Collects player events for analytics listeners: the time of the latest event of each kind.
 */
public final class AnalyticsCollector {
    /**
     * One entry per key; a later put replaces the earlier time of that kind.
     */
    public final SparseArray<androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime> eventTimes = new SparseArray<>();
}
