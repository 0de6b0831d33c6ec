package util;

import androidx.media3.common.FlagSet;
import androidx.media3.common.util.ListenerSet;

import common.EventFlags;

/**
 * Runs for each listener after a round of events, media3's ListenerSet.IterationFinishedEvent.
 */
public interface IterationFinishedEvent extends ListenerSet.IterationFinishedEvent<Object> {
    void onIterationFinished(Object listener, EventFlags flags);

    @Override
    default void invoke(Object listener, FlagSet flags) {
        // Wraps media3's FlagSet in EventFlags, so implementers only ever see EventFlags.
        onIterationFinished(listener, new EventFlags(flags));
    }
}
