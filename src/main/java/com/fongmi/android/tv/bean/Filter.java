/*
 * Builds a category filter from site JSON: objectFrom reads key and name, then turns each
 * {"n","v"} entry of the "value" array into a Value.
 */
package com.fongmi.android.tv.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter of a category: key sent to the site, name shown, and its values.
 */
public class Filter {

    private final String key;
    private final String name;
    private final List<Value> value = new ArrayList<>();

    public Filter(String key, String name) {
        this.key = key;
        this.name = name;
    }

    static Filter objectFrom(JSONObject json) {
        Filter filter = new Filter(json.optString("key"), json.optString("name"));
        // optJSONArray returns null when "value" is missing or not an array, and the loop guard
        // then leaves the list empty.
        JSONArray values = json.optJSONArray("value");
        for (int i = 0; values != null && i < values.length(); i++) {
            JSONObject item = values.optJSONObject(i);
            // Entries that are not objects are skipped; a missing n or v becomes an empty string.
            if (item != null) filter.value.add(new Value(item.optString("n"), item.optString("v")));
        }
        return filter;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, not a copy, so changes by callers show in the filter.
     */
    public List<Value> getValue() {
        return value;
    }
}
