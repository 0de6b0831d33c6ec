package analytics;

import common.Timeline;

import source.PeriodId;

/**
 * When and where an analytics event happened: its timeline and media period (null outside one).
 */
public final class EventTime {
    public final Timeline timeline;
    /**
     * Null when the event belongs to no media period; check before use.
     */
    public final PeriodId periodId;

    public EventTime(Timeline timeline, PeriodId periodId) {
        this.timeline = timeline;
        this.periodId = periodId;
    }
}
