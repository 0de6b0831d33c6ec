package json;

import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.json.JSONArray;

/**
 * A JSON array; objects in it are read as JsonMap.
 */
public final class JsonList {
    public final JSONArray json;

    public JsonList(JSONArray json) {
        // A null array reads as empty, so get and stream never meet a null json.
        this.json = json != null ? json : new JSONArray();
    }

    /** The value at index, null past the end. */
    public Object get(int index) {
        Object value = json.opt(index);
        // Nested objects are wrapped in a new JsonMap on each call.
        return value instanceof org.json.JSONObject ? new JsonMap((org.json.JSONObject) value) : value;
    }

    public Stream<Object> stream() {
        return IntStream.range(0, json.length()).mapToObj(this::get);
    }
}
