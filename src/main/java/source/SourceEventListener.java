package source;

import androidx.media3.exoplayer.source.MediaSourceEventListener;

import loading.LoadData;

/**
 * A media3 MediaSourceEventListener that hears format changes through onFormatChanged.
 */
public interface SourceEventListener extends MediaSourceEventListener {

    default void onFormatChanged(int windowIndex, PeriodId periodId, LoadData data) {
        // A null period wrapper becomes a null id. data must not be null or this throws.
        onDownstreamFormatChanged(windowIndex, periodId == null ? null : periodId.id, data.data);
    }
}
