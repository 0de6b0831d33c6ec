package app.media;

import androidx.media3.common.DrmInitData;

/**
 * The format of a track, as DRM code reads it: drmData is null for clear content.
 */
public final class TrackFormat {
    /**
     * Null means clear content; the reference is stored as given and never replaced.
     */
    public final DrmInitData drmData;

    public TrackFormat(DrmInitData drmData) {
        this.drmData = drmData;
    }
}
