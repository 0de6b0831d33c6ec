/*
 * Models live channel groups: arrayFrom turns a JSON list into plain groups with their channels,
 * while create makes the keep group, named from a string resource. keep is fixed at construction,
 * so only create yields a keep group.
 */
package com.fongmi.android.tv.bean;

import com.fongmi.android.tv.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of a live's channels; the keep group holds the kept channels.
 */
public class Group {

    private final String name;
    private final boolean keep;
    private final List<Channel> channel = new ArrayList<>();

    public Group(String name) {
        this(name, false);
    }

    private Group(String name, boolean keep) {
        this.name = name;
        this.keep = keep;
    }

    /** The keep group, named by the string res. */
    public static Group create(int res) {
        // Reads App.instance, so it can only run once the application has been created.
        return new Group(App.instance.getString(res), true);
    }

    /** The groups of a JSON list: [{"name":..,"channel":[{"name":..,"urls":[..]}]}]; other text fails unchecked. */
    public static List<Group> arrayFrom(String text) {
        JSONArray array;
        try {
            array = new JSONArray(text);
        } catch (JSONException e) {
            // Malformed JSON turns into an unchecked exception, so callers need not declare it.
            throw new IllegalArgumentException(e);
        }
        List<Group> groups = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not objects are skipped; a group with no channel array is still
            // added, empty.
            if (item == null) continue;
            Group group = new Group(item.optString("name"));
            JSONArray channels = item.optJSONArray("channel");
            for (int j = 0; channels != null && j < channels.length(); j++) {
                JSONObject channel = channels.optJSONObject(j);
                // A channel with a "urls" array plays only its first url, so {"urls":["a","b"]}
                // gives "a"; otherwise the single "url" field is used.
                JSONArray urls = channel == null ? null : channel.optJSONArray("urls");
                if (channel != null) group.channel.add(new Channel(channel.optString("name"), urls == null ? channel.optString("url") : urls.optString(0)));
            }
            groups.add(group);
        }
        return groups;
    }

    public String getName() {
        return name;
    }

    public List<Channel> getChannel() {
        return channel;
    }

    public boolean isKeep() {
        return keep;
    }

    @Override
    public String toString() {
        return name;
    }
}
