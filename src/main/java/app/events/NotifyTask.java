/*
 * Delivers a load callback for a ListenerSet. Type 0 calls onLoadCompleted and any other type
 * calls onLoadStarted, both with the set's window index and period id read when the task runs.
 */
package app.events;

public final class NotifyTask implements Runnable {
    public final int type;
    public final ListenerSet source;
    public final Object listener;

    public NotifyTask(ListenerSet listenerSet, EventListener listener, int type) {
        this.type = type;
        source = listenerSet;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((EventListener) this.listener).onLoadCompleted(source.windowIndex, source.mediaPeriodId);
                return;
            default:
                ((EventListener) this.listener).onLoadStarted(source.windowIndex, source.mediaPeriodId);
                return;
        }
    }
}
