/*
 * Unwraps the app's Timeline and PeriodId into media3 types and asks one
 * DefaultPlaybackSessionManager for the matching playback session id.
 */
package analytics;

import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;

import common.Timeline;

import source.PeriodId;

/**
 * Names playback sessions, over media3's DefaultPlaybackSessionManager.
 */
public final class SessionTracker {
    public final DefaultPlaybackSessionManager manager = new DefaultPlaybackSessionManager();

    public String sessionIdFor(Timeline timeline, PeriodId periodId) {
        return manager.getSessionForMediaPeriodId(timeline.timeline, periodId.id);
    }
}
