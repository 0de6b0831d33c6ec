package com.fongmi.android.tv.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.fongmi.android.tv.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import setting.ConfigManager;

/**
 * What was watched, kept per config (cid) in the "history_&lt;cid&gt;" preferences, one JSON object
 * (siteKey, vodId, vodName, vodPic, createTime) under "siteKey@@@vodId".
 */
public class History {

    private String key;
    private int cid;
    private String siteKey;
    private String vodId;
    private String vodName;
    private String vodPic;
    private long createTime;

    /** Deletes all the history kept for config cid. */
    public static void delete(int cid) {
        prefs(cid).edit().clear().apply();
    }

    /** The history of the config in use, the latest first. */
    public static List<History> get() {
        int cid = ConfigManager.getCid();
        List<History> items = new ArrayList<>();
        for (java.util.Map.Entry<String, ?> entry : prefs(cid).getAll().entrySet()) {
            try {
                History history = objectFrom(new JSONObject((String) entry.getValue()));
                history.key = entry.getKey();
                history.cid = cid;
                items.add(history);
            } catch (Exception e) {
                // not a history record
            }
        }
        items.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return items;
    }

    /** Records that vod of the config in use is playing now, replacing its earlier record. */
    public static void record(Vod vod) {
        History history = new History();
        history.siteKey = vod.getSiteKey();
        history.vodId = vod.getId();
        history.vodName = vod.getName();
        history.vodPic = vod.getPic();
        history.createTime = System.currentTimeMillis();
        history.save(ConfigManager.getCid());
    }

    /** Merges a list received from another device into the config in use: a record is taken unless the one kept is newer. */
    public static void sync(List<History> items) {
        int cid = ConfigManager.getCid();
        SharedPreferences prefs = prefs(cid);
        for (History item : items) {
            try {
                String kept = prefs.getString(item.key(), null);
                if (kept == null || new JSONObject(kept).optLong("createTime") < item.createTime) item.save(cid);
            } catch (JSONException e) {
                item.save(cid);
            }
        }
    }

    /** The records of a JSON array as another device sends them. */
    public static List<History> arrayFrom(String text) throws JSONException {
        JSONArray array = new JSONArray(text);
        List<History> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) items.add(objectFrom(array.getJSONObject(i)));
        return items;
    }

    private static History objectFrom(JSONObject json) {
        History history = new History();
        history.siteKey = json.optString("siteKey");
        history.vodId = json.optString("vodId");
        history.vodName = json.optString("vodName");
        history.vodPic = json.optString("vodPic");
        history.createTime = json.optLong("createTime");
        return history;
    }

    public JSONObject toJson() {
        try {
            return new JSONObject().put("siteKey", siteKey).put("vodId", vodId).put("vodName", vodName).put("vodPic", vodPic).put("createTime", createTime);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String key() {
        return siteKey + "@@@" + vodId;
    }

    private void save(int cid) {
        this.cid = cid;
        this.key = key();
        prefs(cid).edit().putString(key, toJson().toString()).apply();
    }

    public String getSiteKey() {
        return siteKey;
    }

    public String getVodId() {
        return vodId;
    }

    public String getVodName() {
        return vodName;
    }

    public String getVodPic() {
        return vodPic;
    }

    /** Removes this record from the kept history. */
    public History delete() {
        prefs(cid).edit().remove(key).apply();
        return this;
    }

    private static SharedPreferences prefs(int cid) {
        return App.instance.getSharedPreferences("history_" + cid, Context.MODE_PRIVATE);
    }
}
