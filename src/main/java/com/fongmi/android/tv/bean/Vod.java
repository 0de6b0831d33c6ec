package com.fongmi.android.tv.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One item of a site's list, in the sites' JSON form (vod_id, vod_name, vod_pic, vod_remarks,
 * vod_tag, vod_play_from, vod_play_url, vod_content); siteKey names the site it came from.
 */
public class Vod {

    /**
     * Every field starts as "", so a Vod is never null-valued before reading.
     */
    private String vodId = "";
    private String vodName = "";
    private String vodPic = "";
    private String vodRemarks = "";
    private String vodTag = "";
    private String vodPlayFrom = "";
    private String vodPlayUrl = "";
    private String vodContent = "";
    private String siteKey = "";

    public static Vod objectFrom(JSONObject json) {
        Vod vod = new Vod();
        // optString gives "" for a missing key.
        vod.vodId = json.optString("vod_id");
        vod.vodName = json.optString("vod_name");
        vod.vodPic = json.optString("vod_pic");
        vod.vodRemarks = json.optString("vod_remarks");
        vod.vodTag = json.optString("vod_tag");
        vod.vodPlayFrom = json.optString("vod_play_from");
        vod.vodPlayUrl = json.optString("vod_play_url");
        vod.vodContent = json.optString("vod_content");
        // siteKey is not in a site's JSON. It stays "" until Result.setSiteKey sets it.
        return vod;
    }

    static List<Vod> arrayFrom(JSONArray array) {
        List<Vod> list = new ArrayList<>();
        // A null array gives an empty list. Entries that are not objects are skipped.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) list.add(objectFrom(item));
        }
        return list;
    }

    public String getId() {
        return vodId;
    }

    public String getName() {
        return vodName;
    }

    public String getPic() {
        return vodPic;
    }

    public String getRemarks() {
        return vodRemarks;
    }

    /** The play sources' names, joined by "$$$". */
    public String getPlayFrom() {
        return vodPlayFrom;
    }

    /** Each source's episodes ("name$url" joined by "#"), the sources joined by "$$$". */
    public String getPlayUrl() {
        return vodPlayUrl;
    }

    public String getContent() {
        return vodContent;
    }

    public String getSiteKey() {
        return siteKey;
    }

    public void setSiteKey(String siteKey) {
        this.siteKey = siteKey;
    }

    /** A folder opens a listing of its own instead of the video screen. */
    public boolean isFolder() {
        // An exact, case-sensitive match on vod_tag.
        return "folder".equals(vodTag);
    }
}
