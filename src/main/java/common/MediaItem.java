package common;

/**
 * A media3 MediaItem with its media id at hand.
 */
public final class MediaItem {
    public final androidx.media3.common.MediaItem item;
    public final String mediaId;

    public MediaItem(androidx.media3.common.MediaItem item) {
        this.item = item;
        // Read once when built, so a null item throws here.
        this.mediaId = item.mediaId;
    }
}
