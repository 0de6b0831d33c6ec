package app.session;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import app.events.RunnableTask;

import session.ControllerRecord;
import session.SessionCore;

/**
 * Holds a play/pause key for a double-tap timeout; RunnableTask 7 then hands it to the session.
 */
public final class KeyEventDispatcher {
    public final SessionCore session;
    public final Handler handler;
    public KeyEvent pendingEvent;

    public KeyEventDispatcher(SessionCore session, Handler handler) {
        this.session = session;
        this.handler = handler;
    }

    public void onKey(ControllerRecord controller, KeyEvent event) {
        // Overwritten on every key, while each posted task carries its own event.
        pendingEvent = event;
        // Delayed by the system double-tap timeout so a second press can arrive first.
        handler.postDelayed(new RunnableTask(7, this, controller, event), ViewConfiguration.getDoubleTapTimeout());
    }
}
