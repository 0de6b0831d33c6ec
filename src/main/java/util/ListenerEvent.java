package util;

import androidx.media3.common.util.ListenerSet;

/**
 * An event sent to each listener, media3's ListenerSet.Event.
 */
public interface ListenerEvent extends ListenerSet.Event<Object> {
}
