package compat;

/**
 * A queue item's description as the platform media session gives it.
 */
public final class MediaDescription {
    public final String mediaId;

    public MediaDescription(android.media.MediaDescription description) {
        // Read once when built, so a null description throws.
        this.mediaId = description.getMediaId();
    }
}
