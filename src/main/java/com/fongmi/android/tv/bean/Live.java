package com.fongmi.android.tv.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import spider.Spider;
import spider.SpiderLoader;

/**
 * A live source of a config ("lives" entry: name, url, api, ext, epg, header): its list comes from
 * url, or through the site script engine's reader when api is set; its groups once loaded.
 */
public class Live {

    private String name;
    private String url;
    private String api;
    private String ext;
    private final List<String> epgXml = new ArrayList<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final List<Group> groups = new ArrayList<>();

    /** A live of a config's "lives" array; epg names the EPG XML addresses, comma separated. */
    public static Live objectFrom(JSONObject json) {
        Live live = new Live();
        // optString gives "" for a missing name, url, api or ext.
        live.name = json.optString("name");
        live.url = json.optString("url");
        live.api = json.optString("api");
        live.ext = json.optString("ext");
        // Entries are trimmed and blank ones dropped. "a.xml, ,b.xml" gives [a.xml, b.xml], and a
        // missing epg gives none.
        for (String xml : json.optString("epg").split(",")) if (!xml.trim().isEmpty()) live.epgXml.add(xml.trim());
        JSONObject header = json.optJSONObject("header");
        // A missing header, or one that is not an object, leaves no headers. The map keeps the
        // order the keys are iterated in.
        for (Iterator<String> keys = header == null ? null : header.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            // A value that is not a string is kept in its string form.
            live.headers.put(key, header.optString(key));
        }
        return live;
    }

    /** The lives of a config's "lives" array. */
    public static List<Live> arrayFrom(JSONArray array) {
        List<Live> items = new ArrayList<>();
        // A null array gives an empty list. Entries that are not objects are skipped.
        for (int i = 0; array != null && i < array.length(); i++) {
            if (array.optJSONObject(i) != null) items.add(objectFrom(array.optJSONObject(i)));
        }
        return items;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getApi() {
        return api;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public List<String> getEpgXml() {
        return epgXml;
    }

    public List<Group> getGroups() {
        return groups;
    }

    /** The live whose groups are loaded and shown: this one, which keeps them once read. */
    public Live recent() {
        // Always this object. Its groups list is the one loaded and shown.
        return this;
    }

    /** The site script engine's reader for this live's api and ext. */
    public Spider spider() {
        return SpiderLoader.get(api, ext);
    }

    @Override
    public String toString() {
        return name;
    }
}
