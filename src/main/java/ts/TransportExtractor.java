/*
 * Adapts media3's TsExtractor to the ContainerExtractor interface. The constructor builds one
 * TsExtractor from the config's mode and packet size, the offset's timestamp adjuster and the
 * factory's payload reader factory. Each interface method passes its arguments straight to that
 * extractor and returns its result unchanged.
 */
package ts;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.ts.TsExtractor;

import extractor.ContainerExtractor;
import extractor.ExtractorConfig;

import java.io.IOException;

import util.TimestampOffset;

/**
 * Extracts MPEG-TS streams, over media3's TsExtractor.
 */
public final class TransportExtractor implements ContainerExtractor {
    public final TsExtractor extractor;

    public TransportExtractor(TimestampOffset offset, ReaderFactory factory, ExtractorConfig config) {
        // Each wrapper is unwrapped here, so a null offset, factory or config fails with
        // NullPointerException at construction.
        this.extractor = new TsExtractor(config.mode, offset.adjuster, factory.factory, config.packetSize);
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        return extractor.sniff(input);
    }

    @Override
    public void init(ExtractorOutput output) {
        extractor.init(output);
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        return extractor.read(input, seekPosition);
    }

    @Override
    public void seek(long position, long timeUs) {
        extractor.seek(position, timeUs);
    }

    @Override
    public void release() {
        extractor.release();
    }
}
