package json;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object; a missing object or array reads as an empty one.
 */
public final class JsonMap {
    public final JSONObject json;

    public JsonMap(JSONObject json) {
        this.json = json;
    }

    public static JsonMap parse(String text) throws JSONException {
        return new JsonMap(new JSONObject(text));
    }

    public JsonMap getObject(String key) {
        JSONObject object = json.optJSONObject(key);
        // A missing key or a value that is not an object gives an empty map, never null.
        return new JsonMap(object != null ? object : new JSONObject());
    }

    public JsonList getArray(String key) {
        // A missing array reads as an empty list through JsonList.
        return new JsonList(json.optJSONArray(key));
    }

    /** The string under key, or def when it is missing or not a string. */
    public String getString(String key, String def) {
        Object value = json.opt(key);
        // A number is not turned into a string; it yields def.
        return value instanceof String ? (String) value : def;
    }

    /**
     * def comes before key. Returns def when key is missing or not a number.
     */
    public int getInt(int def, String key) {
        return json.optInt(key, def);
    }

    public Set<Map.Entry<String, Object>> entrySet() {
        // A fresh ordered copy, so changing it leaves json unchanged.
        Map<String, Object> map = new LinkedHashMap<>();
        for (java.util.Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            map.put(key, json.opt(key));
        }
        return map.entrySet();
    }
}
