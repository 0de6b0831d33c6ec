/*
 * Each default forwards one media3 SampleStream call to the app-named method periods implement.
 */
package source;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;

import fragment.HeaderBlock;

/**
 * media3's SampleStream under the names the app's periods implement.
 */
public interface SampleStream extends androidx.media3.exoplayer.source.SampleStream {
    int readData(HeaderBlock header, DecoderInputBuffer buffer, int flags);

    int findIndex(long timeUs);

    void throwPendingError();

    @Override
    default int readData(FormatHolder holder, DecoderInputBuffer buffer, int flags) {
        // A fresh HeaderBlock wraps media3's holder on each read.
        return readData(new HeaderBlock(holder), buffer, flags);
    }

    @Override
    default int skipData(long timeUs) {
        // media3 expects the count of samples skipped, so findIndex must return that count.
        return findIndex(timeUs);
    }

    @Override
    default void maybeThrowError() {
        throwPendingError();
    }
}
