package util;

import androidx.media3.common.util.Consumer;

/**
 * Takes a value, media3's Consumer.
 */
public interface ValueConsumer extends Consumer<Object> {
}
