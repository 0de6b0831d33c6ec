/*
 * Fans out media load, count, error and data events for one player to every registered
 * EventListener in registration order, and owns a period queue tracker.
 */
package app.analytics;

import app.data.Payload;
import app.events.EventListener;
import app.support.PeriodQueueTracker;

import java.util.concurrent.CopyOnWriteArrayList;

import playback.PlayerHandle;

import source.PeriodId;

/**
 * Collects a player's media and DRM events and hands each to its listeners; keeps the player's
 * period queue (media3's DefaultAnalyticsCollector).
 */
public final class AnalyticsHub implements EventListener {
    public final PlayerHandle player;
    public final PeriodQueueTracker queueTracker = new PeriodQueueTracker();
    /**
     * Copy-on-write, so listeners may be added or removed during a dispatch; each loop walks a
     * snapshot, so a listener added mid-dispatch misses that event.
     */
    public final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();

    public AnalyticsHub(PlayerHandle player) {
        this.player = player;
    }

    @Override
    public void onLoadStarted(int windowIndex, PeriodId mediaPeriodId) {
        // A listener that throws stops the loop: later listeners miss the event and the exception
        // reaches the caller.
        for (EventListener listener : listeners) listener.onLoadStarted(windowIndex, mediaPeriodId);
    }

    @Override
    public void onLoadCompleted(int windowIndex, PeriodId mediaPeriodId) {
        for (EventListener listener : listeners) listener.onLoadCompleted(windowIndex, mediaPeriodId);
    }

    @Override
    public void onCountChanged(int windowIndex, PeriodId mediaPeriodId, int count) {
        for (EventListener listener : listeners) listener.onCountChanged(windowIndex, mediaPeriodId, count);
    }

    @Override
    public void onError(int windowIndex, PeriodId mediaPeriodId, Exception e) {
        // The exception is handed on as a value, not thrown.
        for (EventListener listener : listeners) listener.onError(windowIndex, mediaPeriodId, e);
    }

    @Override
    public void onDataReceived(int windowIndex, PeriodId mediaPeriodId, Payload data) {
        for (EventListener listener : listeners) listener.onDataReceived(windowIndex, mediaPeriodId, data);
    }
}
