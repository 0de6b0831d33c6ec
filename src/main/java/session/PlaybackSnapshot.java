package session;

import common.MediaItem;

/**
 * The player state a session sent its controller.
 */
public final class PlaybackSnapshot {
    public final MediaItem item;

    public PlaybackSnapshot(MediaItem item) {
        this.item = item;
    }

    /**
     * Returns the item given at construction, null included, since the constructor checks nothing.
     */
    public MediaItem currentMediaItem() {
        return item;
    }
}
