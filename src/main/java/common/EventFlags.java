package common;

import androidx.media3.common.FlagSet;

/**
 * The kinds of events of one round, media3's FlagSet.
 */
public final class EventFlags {
    public final FlagSet flags;

    /**
     * The FlagSet is held as given; null is not checked.
     */
    public EventFlags(FlagSet flags) {
        this.flags = flags;
    }
}
