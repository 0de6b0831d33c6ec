package app.session;

/**
 * The listener a session's callbacks go to.
 */
public final class CallbackTarget {
    public final Object listener;

    public CallbackTarget(Object listener) {
        // Fixed at construction; a target never changes its listener.
        this.listener = listener;
    }
}
