/*
 * A media3 sample queue with no DRM manager whose read takes the app's header type and unwraps its
 * holder.
 */
package source;

import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.upstream.Allocator;

import fragment.HeaderBlock;

/**
 * media3's sample queue without DRM, read through a HeaderBlock.
 */
public final class SampleQueue extends androidx.media3.exoplayer.source.SampleQueue {

    public SampleQueue(Allocator allocator) {
        super(allocator, null, null);
    }

    public int read(HeaderBlock header, DecoderInputBuffer buffer, int flags, boolean loadingFinished) {
        return read(header.holder, buffer, flags, loadingFinished);
    }

    /**
     * Only counts samples to skip; nothing is dropped until the caller skips that count.
     */
    public int skipCount(long timeUs, boolean allowEndOfQueue) {
        return getSkipCount(timeUs, allowEndOfQueue);
    }
}
