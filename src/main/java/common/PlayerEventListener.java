package common;

import androidx.media3.common.Player;

/**
 * A media3 Player.Listener that hears item changes with the reason first.
 */
public interface PlayerEventListener extends Player.Listener {

    default void onItemChanged(Integer reason, MediaItem item) {
        // A null item is passed on as null; reason is unboxed to int, so a null reason throws.
        onMediaItemTransition(item == null ? null : item.item, reason);
    }
}
