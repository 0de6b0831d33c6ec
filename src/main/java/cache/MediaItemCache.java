package cache;

import java.util.concurrent.ConcurrentHashMap;

import common.MediaItem;

/**
 * Media items kept by id, so a queue entry can be swapped for the fuller cached one.
 */
public final class MediaItemCache {
    public static final ConcurrentHashMap<String, MediaItem> items = new ConcurrentHashMap<>();

    /** The item with this id, or null; a null id finds nothing. */
    public static MediaItem find(String mediaId) {
        // ConcurrentHashMap rejects null keys, which is why the id is checked before get.
        return mediaId == null ? null : items.get(mediaId);
    }
}
