package source;

import androidx.media3.exoplayer.source.MediaSource;

/**
 * Names a media period, media3's MediaSource.MediaPeriodId.
 */
public final class PeriodId {
    /**
     * Passed on as it is by SourceEventListener.onFormatChanged.
     */
    public final MediaSource.MediaPeriodId id;

    public PeriodId(MediaSource.MediaPeriodId id) {
        this.id = id;
    }
}
