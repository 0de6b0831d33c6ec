/*
 * Callback contract for load events. Each event is tagged with the window index and media period
 * id, and ListenerSet delivers them through handlers by way of the task classes.
 */
package app.events;

import app.data.Payload;
import source.PeriodId;

public interface EventListener {
    void onLoadStarted(int windowIndex, PeriodId mediaPeriodId);
    void onLoadCompleted(int windowIndex, PeriodId mediaPeriodId);
    void onCountChanged(int windowIndex, PeriodId mediaPeriodId, int count);
    void onError(int windowIndex, PeriodId mediaPeriodId, Exception e);
    void onDataReceived(int windowIndex, PeriodId mediaPeriodId, Payload subtitle);
}
