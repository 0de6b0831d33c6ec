package m0;

import androidx.media3.common.MediaItem;

/**
 * A media3 media item with its playback configuration, as the session provider reads it.
 */
public final class MediaItemHolder {
    public final MediaItem item;
    public final LocalConfiguration localConfiguration;

    public MediaItemHolder(MediaItem item) {
        this.item = item;
        // An item built without a URI has no local configuration, so this stays null.
        localConfiguration = item.localConfiguration == null ? null : new LocalConfiguration(item.localConfiguration);
    }

    /** The item's playback configuration; drmRequest is null for clear content. */
    public static final class LocalConfiguration {
        public final DrmRequestData drmRequest;

        public LocalConfiguration(MediaItem.LocalConfiguration configuration) {
            // Clear content carries no DRM configuration and leaves drmRequest null.
            drmRequest = configuration.drmConfiguration == null ? null : new DrmRequestData(configuration.drmConfiguration);
        }
    }
}
