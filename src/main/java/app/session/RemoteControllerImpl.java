package app.session;

import app.concurrent.CallbackFuture;
import app.concurrent.InlineExecutor;
import app.events.DispatchTask;

import session.ControllerStub;
import session.SessionBinder;

/**
 * A controller connected to a session in another process: it answers the session's requests
 * through the session's binder (DispatchTask 3).
 */
public final class RemoteControllerImpl {
    public final ControllerStub stubToken = new ControllerStub();
    public SessionBinder sessionBinder;

    /** Sends the result for request sequence once the future is done. */
    public void sendResult(int sequence, CallbackFuture future) {
        // sequence pairs the result with its request on the session side.
        future.addListener(new DispatchTask(this, sequence, future, 3), InlineExecutor.INSTANCE);
    }
}
