package json;

import com.airbnb.lottie.parser.moshi.JsonReader;

/**
 * A streaming JSON reader that Lottie's parsers read from.
 */
public class JsonSource {
    /**
     * One reader shared by the parsers; each read moves it on for all of them.
     */
    public final JsonReader reader;

    public JsonSource(JsonReader reader) {
        this.reader = reader;
    }
}
