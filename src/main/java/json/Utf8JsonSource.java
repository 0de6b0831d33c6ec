package json;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.InputStream;

import okio.Okio;

/**
 * A JSON source over UTF-8 bytes, as a Lottie file is read.
 */
public final class Utf8JsonSource extends JsonSource {

    public Utf8JsonSource(InputStream stream) {
        // Reads the stream once, front to back, through an Okio buffer.
        super(JsonReader.of(Okio.buffer(Okio.source(stream))));
    }
}
