package M1;

import A0.ChunkQueue;

import J0.SectionBuffer;

import W0.ExtractorOutput;

import androidx.media3.common.C;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.ts.TsExtractor;

import java.io.IOException;

/**
 * Transport-stream reader handed on to media3's TsExtractor; kind is the merged constructor's case.
 */
public final class StreamReader {
    public final int kind;
    public final TsExtractor extractor = new TsExtractor();

    public StreamReader(int kind) {
        this.kind = kind;
    }

    public void seek(long position, long timeUs) {
        extractor.seek(position, timeUs);
    }

    public void init(ExtractorOutput output) {
        extractor.init(output);
    }

    /** Reads the queued bytes; returns media3's result code (0 continue, -1 end of input). */
    public int read(ChunkQueue queue, SectionBuffer seekPosition) throws IOException {
        // Each call wraps the queue in a fresh input at position 0 with unknown length. The holder
        // is filled only when TsExtractor returns RESULT_SEEK.
        return extractor.read(new DefaultExtractorInput(queue, 0, C.LENGTH_UNSET), seekPosition.holder);
    }
}
