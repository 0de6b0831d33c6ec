package session;

/**
 * Runs once a controller has taken a new playback snapshot.
 */
public interface PendingCallback {
    /**
     * Takes no snapshot argument, so the callback must already hold any state it needs.
     */
    void run();
}
