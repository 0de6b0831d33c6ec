package loading;

import androidx.media3.exoplayer.source.MediaLoadData;

/**
 * What a load brought, media3's MediaLoadData: track type, format and why it was selected.
 */
public final class LoadData {
    public final MediaLoadData data;
    public final Object trackFormat;
    public final int selectionReason;
    public final int trackType;

    public LoadData(MediaLoadData data) {
        this.data = data;
        // A load with no format keeps trackFormat null instead of wrapping null; the other fields
        // are copied as media3 reports them.
        this.trackFormat = data.trackFormat == null ? null : new common.Format(data.trackFormat);
        this.selectionReason = data.trackSelectionReason;
        this.trackType = data.trackType;
    }
}
