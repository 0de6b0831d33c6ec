package input;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

/**
 * A lenient JSON token reader (Gson's) that can step over the next value.
 */
public final class TextReader extends JsonReader {

    public TextReader(Reader in) {
        super(in);
        // Lenient, so input that strict parsing rejects, such as unquoted names, still reads.
        setLenient(true);
    }

    /** Skips the next value. */
    public void advance() {
        try {
            skipValue();
        } catch (IOException e) {
            // IO errors are rethrown unchecked, so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String nextString() {
        try {
            return super.nextString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
