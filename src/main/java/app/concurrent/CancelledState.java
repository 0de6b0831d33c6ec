package app.concurrent;

/**
 * The state of a cancelled future.
 */
public final class CancelledState {
    public final boolean wasInterrupted;

    public CancelledState(boolean wasInterrupted) {
        // True when cancelled with mayInterruptIfRunning set to true.
        this.wasInterrupted = wasInterrupted;
    }
}
