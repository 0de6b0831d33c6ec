package app.engine;

import android.os.Handler;

import app.analytics.AnalyticsHub;
import app.collect.FrozenListBuilder;
import app.events.EventListener;
import app.events.RunnableTask;

import source.PeriodId;

/**
 * The player's inner parts the media period queue and the event forwarders report to.
 */
public final class PlayerInternals {
    public final AnalyticsHub analytics;
    public final EventListener collector;
    public final Handler handler;

    public PlayerInternals(AnalyticsHub analytics, Handler handler) {
        this.analytics = analytics;
        // The collector is the same analytics object, seen through its EventListener side.
        this.collector = analytics;
        this.handler = handler;
    }

    /** Tells the analytics of the new period queue (RunnableTask 18). */
    public void notifyQueueUpdate(FrozenListBuilder queue, PeriodId readingPeriod) {
        // Posted, so the analytics sees the queue on the handler's thread, after events already
        // posted.
        handler.post(new RunnableTask(18, this, queue, readingPeriod));
    }
}
