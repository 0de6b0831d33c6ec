/*
 * Each event from a media source is posted to owner's handler instead of being delivered at once,
 * so owner's collector receives it on the handler's thread, in the order the events arrived. Start
 * and completion events reach the collector through lambdas. Count changes, errors and data go
 * through task objects that carry this forwarder and the event's arguments.
 */
package app.engine;

import android.util.Pair;

import app.data.Payload;
import app.events.DispatchTask;
import app.events.EventListener;
import app.events.RunnableTask;

import source.PeriodId;

/**
 * Forwards one media source's events to the player's collector on the player's thread (media3's
 * MediaSourceList.ForwardingEventListener).
 */
public final class PlayerEventForwarder implements EventListener {
    public final PlayerInternals owner;

    public PlayerEventForwarder(PlayerInternals owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadStarted(int windowIndex, PeriodId mediaPeriodId) {
        owner.handler.post(() -> owner.collector.onLoadStarted(windowIndex, mediaPeriodId));
    }

    @Override
    public void onLoadCompleted(int windowIndex, PeriodId mediaPeriodId) {
        owner.handler.post(() -> owner.collector.onLoadCompleted(windowIndex, mediaPeriodId));
    }

    @Override
    public void onCountChanged(int windowIndex, PeriodId mediaPeriodId, int count) {
        // The window index and period id travel as one Pair, and count is a separate argument; the
        // same pairing is used for errors and data below.
        owner.handler.post(new DispatchTask(this, Pair.create(windowIndex, mediaPeriodId), count, 9));
    }

    @Override
    public void onError(int windowIndex, PeriodId mediaPeriodId, Exception e) {
        owner.handler.post(new RunnableTask(20, this, Pair.create(windowIndex, mediaPeriodId), e));
    }

    @Override
    public void onDataReceived(int windowIndex, PeriodId mediaPeriodId, Payload data) {
        owner.handler.post(new RunnableTask(19, this, Pair.create(windowIndex, mediaPeriodId), data));
    }
}
