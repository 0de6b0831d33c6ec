package extract;

import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SingleSampleExtractor;

import java.io.EOFException;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Reads a file with a fixed signature as one image sample, handed on to media3's
 * SingleSampleExtractor; a stream too short to sniff does not match, read errors are unchecked.
 */
public final class FormatReader {
    public final SingleSampleExtractor extractor;

    public FormatReader(int signature, int signatureLength, String containerMimeType) {
        extractor = new SingleSampleExtractor(signature, signatureLength, containerMimeType);
    }

    public void seek(long position, long timeUs) {
        extractor.seek(position, timeUs);
    }

    public void init(ExtractorOutput output) {
        extractor.init(output);
    }

    public boolean sniff(ExtractorInput input) {
        try {
            return extractor.sniff(input);
        } catch (EOFException e) {
            return false;
        } catch (IOException e) {
            // Any other I/O failure is rethrown unchecked, with the original exception as its
            // cause.
            throw new UncheckedIOException(e);
        }
    }

    public int read(ExtractorInput input, PositionHolder seekPosition) {
        try {
            // Returns SingleSampleExtractor's read result unchanged. An I/O failure, end of input
            // included, is rethrown unchecked.
            return extractor.read(input, seekPosition);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
