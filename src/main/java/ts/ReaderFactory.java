package ts;

import androidx.media3.extractor.ts.TsPayloadReader;

/**
 * Makes the readers of a TS stream's payloads, media3's TsPayloadReader.Factory.
 */
public final class ReaderFactory {
    /**
     * Passed to TsExtractor unchanged by TransportExtractor.
     */
    public final TsPayloadReader.Factory factory;

    public ReaderFactory(TsPayloadReader.Factory factory) {
        this.factory = factory;
    }
}
