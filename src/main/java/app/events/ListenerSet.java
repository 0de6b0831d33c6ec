/*
 * Fans out load events to every registered holder. Each notify call builds a task and passes it
 * with the holder's handler to HandlerUtil.postOrRun, stamping the set's window index and period
 * id. Started and completed go through NotifyTask, errors and data through RunnableTask types 0
 * and 1, and counts through DispatchTask type 0.
 */
package app.events;

import java.util.concurrent.CopyOnWriteArrayList;

import app.data.Payload;
import source.PeriodId;
import app.util.HandlerUtil;

public final class ListenerSet {
    /**
     * Holds ListenerHolder items. Copy-on-write iteration lets holders be added or removed while a
     * notification loop runs without disturbing it.
     */
    public final CopyOnWriteArrayList listeners;
    public final int windowIndex;
    public final PeriodId mediaPeriodId;

    public ListenerSet(CopyOnWriteArrayList listeners, int index, PeriodId mediaPeriodId) {
        this.listeners = listeners;
        windowIndex = index;
        this.mediaPeriodId = mediaPeriodId;
    }

    public final void notifyDataReceived(Payload data) {
        for (ListenerHolder holder : (CopyOnWriteArrayList<ListenerHolder>) listeners) {
            final Object listener = holder.listener;
            HandlerUtil.postOrRun(holder.handler, new RunnableTask(1, this, listener, data));
        }
    }

    public final void notifyLoadStarted() {
        for (ListenerHolder holder : (CopyOnWriteArrayList<ListenerHolder>) listeners) {
            final Object listener = holder.listener;
            // The cast to EventListener happens when the task is built, so a holder with another
            // listener type fails here rather than when the task runs.
            HandlerUtil.postOrRun(holder.handler, new NotifyTask(this, (EventListener) listener, 1));
        }
    }

    public final void notifyCountChanged(int count) {
        for (ListenerHolder holder : (CopyOnWriteArrayList<ListenerHolder>) listeners) {
            final Object listener = holder.listener;
            HandlerUtil.postOrRun(holder.handler, new DispatchTask(this, listener, count, 0));
        }
    }

    public final void notifyError(Exception e) {
        for (ListenerHolder holder : (CopyOnWriteArrayList<ListenerHolder>) listeners) {
            final Object listener = holder.listener;
            HandlerUtil.postOrRun(holder.handler, new RunnableTask(0, this, listener, e));
        }
    }

    public final void notifyLoadCompleted() {
        for (ListenerHolder holder : (CopyOnWriteArrayList<ListenerHolder>) listeners) {
            final Object listener = holder.listener;
            HandlerUtil.postOrRun(holder.handler, new NotifyTask(this, (EventListener) listener, 0));
        }
    }
}
