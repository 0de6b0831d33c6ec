package session;

import android.os.Bundle;

/**
 * A controller's request to connect, with its hints.
 */
public final class ConnectionRequest {
    public final Bundle hints;

    /**
     * The bundle is kept as given, not copied.
     */
    public ConnectionRequest(Bundle hints) {
        this.hints = hints;
    }
}
