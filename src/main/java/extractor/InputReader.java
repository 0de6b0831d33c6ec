/*
 * Wraps a media3 ExtractorInput so that readFully can be called without handling IOException.
 */
package extractor;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Reads an extractor's input; an I/O failure is thrown unchecked.
 */
public final class InputReader {
    public final ExtractorInput input;

    public InputReader(ExtractorInput input) {
        this.input = input;
    }

    public boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) {
        // Returns false only when allowEndOfInput is set and the input ends before any byte is
        // read; any other end of input surfaces as UncheckedIOException.
        try {
            return input.readFully(target, offset, length, allowEndOfInput);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
