package com.fongmi.android.tv.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A site's answer: its categories (class), the items (list) and the filters per category id; or
 * what a player opens: a url and its format.
 */
public class Result {

    private final List<Category> types = new ArrayList<>();
    private final List<Vod> list = new ArrayList<>();
    private final Map<String, List<Filter>> filters = new LinkedHashMap<>();
    private String url;
    private String format;

    /** Reads a site's JSON answer; a text that is not JSON fails with JSONException. */
    public static Result objectFrom(String text) throws JSONException {
        // Throws when text is not a JSON object. Every part below is optional.
        JSONObject json = new JSONObject(text);
        Result result = new Result();
        JSONArray types = json.optJSONArray("class");
        // A missing "class" gives no categories. Entries that are not objects are skipped.
        for (int i = 0; types != null && i < types.length(); i++) {
            JSONObject type = types.optJSONObject(i);
            if (type != null) result.types.add(new Category(type.optString("type_id"), type.optString("type_name")));
        }
        // A missing "list" gives no items. Each item's siteKey stays "" until setSiteKey.
        result.list.addAll(Vod.arrayFrom(json.optJSONArray("list")));
        JSONObject filters = json.optJSONObject("filters");
        for (Iterator<String> keys = filters == null ? null : filters.keys(); keys != null && keys.hasNext(); ) {
            String typeId = keys.next();
            // A key whose value is not an array still maps, to an empty list.
            JSONArray array = filters.optJSONArray(typeId);
            List<Filter> items = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                if (array.optJSONObject(i) != null) items.add(Filter.objectFrom(array.optJSONObject(i)));
            }
            result.filters.put(typeId, items);
        }
        return result;
    }

    /** The listing of a folder item: one category whose id is the folder's. */
    public static Result folder(Vod vod) {
        Result result = new Result();
        // A folder listing has one category and no items or filters.
        result.types.add(new Category(vod.getId(), vod.getName()));
        return result;
    }

    public List<Category> getTypes() {
        return types;
    }

    public List<Vod> getList() {
        return list;
    }

    public List<Filter> getFilters(String typeId) {
        List<Filter> items = filters.get(typeId);
        // An unknown id gets a new empty list that is not stored, so adding to it keeps nothing.
        return items == null ? new ArrayList<>() : items;
    }

    /** Marks every item as coming from the site with this key. */
    public Result setSiteKey(String key) {
        // Changes only the items in list. The categories carry no site key.
        for (Vod vod : list) vod.setSiteKey(key);
        return this;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
