package source;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import session.ControllerRecord;
import session.FollowUpAction;
import session.FollowUpTask;
import session.SessionCore;
import session.SessionResult;

/**
 * What runs once a session task's result is ready: kind 3 a follow-up task giving the next
 * result, kind 2 a follow-up action answering success; a released session answers -100.
 */
public final class TaskContinuation implements AsyncFunction<Object, Object> {
    public final int kind;
    public final SessionCore core;
    public final ControllerRecord controller;
    public final Object followUp;

    public TaskContinuation(int kind, SessionCore core, ControllerRecord controller, Object followUp) {
        this.kind = kind;
        this.core = core;
        this.controller = controller;
        this.followUp = followUp;
    }

    @Override
    public ListenableFuture<Object> apply(Object result) {
        // Checked first so a released session runs no follow-up. -100 means the session is
        // disconnected.
        if (core.isReleased()) return com.bumptech.glide.f_2.immediateFuture(new SessionResult(-100));
        // Kind 3 answers with whatever future the follow-up task returns.
        if (kind == 3) return ((FollowUpTask) followUp).run(core, controller, result);
        ((FollowUpAction) followUp).run(core, controller, result);
        // Every other kind is treated as an action and answered with success 0 after it runs. A
        // mismatched followUp type throws ClassCastException.
        return com.bumptech.glide.f_2.immediateFuture(new SessionResult(0));
    }
}
