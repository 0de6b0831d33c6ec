package util;

import androidx.media3.common.util.TimestampAdjuster;

/**
 * Adjusts stream timestamps by an offset, media3's TimestampAdjuster.
 */
public final class TimestampOffset {
    public final TimestampAdjuster adjuster;

    public TimestampOffset(long firstSampleTimestampUs) {
        // The first sample is mapped to this time, in microseconds.
        this.adjuster = new TimestampAdjuster(firstSampleTimestampUs);
    }
}
