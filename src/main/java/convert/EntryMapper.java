package convert;

import java.util.Map;
import java.util.function.Function;

/**
 * Turns a thumbnail entry, size name to url, into an Image of unknown size.
 */
public final class EntryMapper implements Function<Map.Entry<String, Object>, format.Image> {
    public final json.JsonMap owner;
    public final int kind;

    public EntryMapper(json.JsonMap owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public format.Image apply(Map.Entry<String, Object> entry) {
        // The entry's value must be a String url, or the cast throws ClassCastException.
        return new format.Image(-1, util.UrlUtils.fixUrl((String) entry.getValue()), -1, 4);
    }
}
