/*
 * Logs how one custom command ended: a SessionResult with a nonzero code is logged as refused, and
 * a thrown failure as an error with its stack trace.
 */
package app.session;

import app.util.LogUtil;

import com.google.common.util.concurrent.FutureCallback;

import session.SessionResult;

/**
 * Logs a custom action that the session failed or refused.
 */
public final class CustomActionCallback implements FutureCallback<Object> {
    public final String action;

    public CustomActionCallback(String action) {
        this.action = action;
    }

    @Override
    public void onSuccess(Object result) {
        // Any other result type, and code 0, counts as success and logs nothing.
        if (result instanceof SessionResult && ((SessionResult) result).resultCode != 0) {
            LogUtil.warn("MediaNtfMng", "custom command " + action + " refused: " + ((SessionResult) result).resultCode, null);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        LogUtil.warn("MediaNtfMng", "custom command " + action + " produced an error: " + t.getMessage(), t);
    }
}
