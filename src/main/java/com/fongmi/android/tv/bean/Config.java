package com.fongmi.android.tv.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.fongmi.android.tv.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A config: the URL it loads from (the setting the user types), and its sites once loaded. Configs are kept by id (cid) in the "configs" preferences.
 */
public class Config {

    private final int id;
    private final String url;
    private final List<Site> sites = new ArrayList<>();
    private final List<Parse> parses = new ArrayList<>();
    private final List<Live> lives = new ArrayList<>();

    private Config(int id, String url) {
        this.id = id;
        this.url = url;
    }

    /** The kept config with this id, or null. */
    public static Config find(int id) {
        // Configs are kept under their id as decimal text, with a JSON object holding only url.
        String text = prefs().getString(String.valueOf(id), null);
        if (text == null) return null;
        try {
            JSONObject json = new JSONObject(text);
            // Only the url is kept. Sites, parses and lives start empty until setSites.
            return new Config(id, json.optString("url"));
        } catch (JSONException e) {
            return null;
        }
    }

    /** The kept config for this URL, or a new one with the next id. */
    public static Config find(String url) {
        int last = 0;
        for (String key : prefs().getAll().keySet()) {
            // Every key in "configs" must be a number. Any other key makes parseInt throw
            // NumberFormatException.
            Config config = find(Integer.parseInt(key));
            if (config != null && config.url.equals(url)) return config;
            // An unreadable entry still counts toward last, so its id is never handed out again.
            last = Math.max(last, Integer.parseInt(key));
        }
        // Ids start at 1 when nothing is kept. A new config is not saved until update.
        return new Config(last + 1, url);
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public List<Site> getSites() {
        return sites;
    }

    public List<Parse> getParses() {
        return parses;
    }

    public List<Live> getLives() {
        return lives;
    }

    /** Reads the sites, parses and lives of a config JSON ({"sites":[...],"parses":[{"name","type","url"}],"lives":[...]}). */
    public void setSites(String text) throws JSONException {
        // Text that is not a JSON object throws here, before any list is cleared.
        JSONArray array = new JSONObject(text).optJSONArray("sites");
        sites.clear();
        // A missing array or a non-object entry is skipped rather than failing.
        for (int i = 0; array != null && i < array.length(); i++) {
            if (array.optJSONObject(i) != null) sites.add(Site.objectFrom(array.optJSONObject(i)));
        }
        array = new JSONObject(text).optJSONArray("parses");
        parses.clear();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) parses.add(new Parse(item.optString("name"), item.optInt("type"), item.optString("url")));
        }
        lives.clear();
        lives.addAll(Live.arrayFrom(new JSONObject(text).optJSONArray("lives")));
    }

    /** Keeps this config and makes it the one in use. */
    public void update() {
        try {
            prefs().edit().putString(String.valueOf(id), new JSONObject().put("url", url).toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // The "config" preferences (not "configs") hold cid, the id of the config in use.
        App.instance.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("cid", id).apply();
    }

    private static SharedPreferences prefs() {
        return App.instance.getSharedPreferences("configs", Context.MODE_PRIVATE);
    }
}
