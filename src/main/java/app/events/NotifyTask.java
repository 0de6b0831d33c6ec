package app.events;

import source.PeriodId;

/**
 * Type 0 reports load completed and any other type reports load started, to one listener with the
 * set's window index and period id.
 */
public final class NotifyTask implements Runnable {
    public final int type;
    public final ListenerSet source;
    public final Object listener;

    public NotifyTask(ListenerSet listenerSet, EventListener listener, int i) {
        type = i;
        source = listenerSet;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ListenerSet listenerSet = this.source;
                int i = listenerSet.windowIndex;
                PeriodId mediaPeriodId = listenerSet.mediaPeriodId;
                ((EventListener) this.listener).onLoadCompleted(i, mediaPeriodId);
                return;
            default:
                ListenerSet listenerSet2 = this.source;
                int i2 = listenerSet2.windowIndex;
                PeriodId mediaPeriodId2 = listenerSet2.mediaPeriodId;
                ((EventListener) this.listener).onLoadStarted(i2, mediaPeriodId2);
                return;
        }
    }
}
