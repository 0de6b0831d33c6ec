package media;

/**
 * A playlist item, known by its media id.
 */
public final class MediaItem {
    public final String mediaId;

    public MediaItem(String mediaId) {
        this.mediaId = mediaId;
    }
}
