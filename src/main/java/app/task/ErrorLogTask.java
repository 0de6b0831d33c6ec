/*
 * Runnable that logs the message of a stored exception. The case 0, case 1 and default branches
 * all do the same thing, so kind does not change what is logged.
 */
package app.task;

import app.log.Logger;

public final class ErrorLogTask implements Runnable {
    public final int kind;
    public final Exception exception;

    public ErrorLogTask(Exception exception, int kind) {
        this.kind = kind;
        this.exception = exception;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                Logger.log(exception.getMessage());
                return;
            case 1:
                Logger.log(exception.getMessage());
                return;
            default:
                Logger.log(exception.getMessage());
                return;
        }
    }
}
