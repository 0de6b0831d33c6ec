package com.fongmi.android.tv.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.fongmi.android.tv.App;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import spider.Spider;
import spider.SpiderLoader;

/**
 * A source the app reads from: api names the reader and ext its address. Sources are kept in the
 * "site" preferences, one JSON object under each key.
 */
public class Site {

    private String key;
    private String name;
    private int type;
    private String api;
    private String ext;
    /**
     * Defaults to 1. Only exactly 1 counts as searchable.
     */
    private int searchable = 1;

    /** A site of a config's "sites" array. */
    public static Site objectFrom(JSONObject json) {
        Site site = new Site();
        site.key = json.optString("key");
        site.name = json.optString("name");
        // 0 when absent.
        site.type = json.optInt("type");
        site.api = json.optString("api");
        site.ext = json.optString("ext");
        // An absent "searchable" means searchable.
        site.searchable = json.optInt("searchable", 1);
        return site;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public boolean isSearchable() {
        return searchable == 1;
    }

    /** The site script engine's reader for this site (type 3); http(s) sites are read by SiteApi. */
    public Spider spider() {
        return SpiderLoader.get(api, ext);
    }

    public void save() {
        try {
            // searchable is not written, so a site read back by getAll is searchable again.
            JSONObject json = new JSONObject().put("key", key).put("name", name).put("type", type).put("api", api).put("ext", ext);
            // Saved under its key, so a site with the same key replaces the one kept.
            prefs().edit().putString(key, json.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every kept source, in key order. */
    public static List<Site> getAll() {
        List<Site> sites = new ArrayList<>();
        // A TreeMap sorts keys as strings, so "10" comes before "9".
        for (Object value : new TreeMap<>(prefs().getAll()).values()) {
            JSONObject json;
            try {
                json = new JSONObject((String) value);
            } catch (JSONException e) {
                // A value that is not JSON is skipped.
                continue;
            }
            sites.add(objectFrom(json));
        }
        return sites;
    }

    private static SharedPreferences prefs() {
        return App.instance.getSharedPreferences("site", Context.MODE_PRIVATE);
    }
}
