package common;

import android.os.Bundle;

/**
 * media3's MediaMetadata; media options do not change its bundle.
 */
public final class MediaMetadata {
    public final androidx.media3.common.MediaMetadata metadata;

    public MediaMetadata(androidx.media3.common.MediaMetadata metadata) {
        this.metadata = metadata;
    }

    /**
     * mediaOptions is ignored, so every argument, null included, gives the same bundle.
     */
    public Bundle toBundle(Object mediaOptions) {
        return metadata.toBundle();
    }
}
