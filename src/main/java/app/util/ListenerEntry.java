package app.util;

import androidx.media3.common.FlagSet;

/**
 * A listener of a listener set with the event flags it has been sent since its last flush
 * (media3's ListenerSet.ListenerHolder).
 */
public final class ListenerEntry {
    public final Object listener;
    /**
     * A builder, so flags can be added one event at a time until the flush.
     */
    public final FlagSet.Builder flags = new FlagSet.Builder();
    public boolean needsNotify;
    public boolean released;

    public ListenerEntry(Object listener) {
        this.listener = listener;
    }
}
