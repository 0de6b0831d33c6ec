package host;

import android.content.Context;

/**
 * The context a holder registers its receivers on.
 */
public final class HostContext {
    /**
     * Receivers registered on this context must be unregistered on the same one.
     */
    public final Context context;

    public HostContext(Context context) {
        this.context = context;
    }
}
