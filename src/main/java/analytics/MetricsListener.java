package analytics;

import app.sched.SpeedSliderHelper;

import common.Player;

import fragment.HeaderBlock;

/**
 * Gathers playback metrics: the formats waiting to be reported per track type, and the last
 * round of events.
 */
public class MetricsListener implements AnalyticsListener {
    public final SessionTracker sessionTracker;
    /**
     * Each pending format stays null until one is waiting to be reported.
     */
    public SpeedSliderHelper pendingVideoFormat;
    public SpeedSliderHelper pendingAudioFormat;
    public SpeedSliderHelper pendingTextFormat;
    public androidx.media3.exoplayer.analytics.AnalyticsListener.Events lastEvents;

    public MetricsListener(SessionTracker sessionTracker) {
        this.sessionTracker = sessionTracker;
    }

    public void onEvents(Player player, HeaderBlock events) {
        // Keeps only the latest round; earlier events are replaced, not merged.
        lastEvents = events.events;
    }
}
