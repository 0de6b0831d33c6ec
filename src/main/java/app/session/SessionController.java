package app.session;

import android.os.Looper;

import session.ControllerImpl;

/**
 * A controller of a session as an app holds it (media3's MediaController): calls must come from
 * its looper's thread.
 */
public final class SessionController {
    public final ControllerImpl impl;
    public final Looper looper;

    public SessionController(ControllerImpl impl, Looper looper) {
        this.impl = impl;
        this.looper = looper;
    }

    public void checkThread() {
        // A thread without a looper fails too, since myLooper then returns null.
        if (Looper.myLooper() != looper) throw new IllegalStateException("MediaController method is called from a wrong thread.");
    }
}
