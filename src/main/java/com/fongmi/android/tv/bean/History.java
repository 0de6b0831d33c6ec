package com.fongmi.android.tv.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.fongmi.android.tv.App;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import setting.ConfigManager;

/**
 * What was watched, kept per config (cid) in the "history_&lt;cid&gt;" preferences, one JSON object
 * (siteKey, vodId, vodName, vodPic) under each key.
 */
public class History {

    private String key;
    private int cid;
    private String siteKey;
    private String vodId;
    private String vodName;
    private String vodPic;

    /** Deletes all the history kept for config cid. */
    public static void delete(int cid) {
        prefs(cid).edit().clear().apply();
    }

    /** The history of the config in use, in key order. */
    public static List<History> get() {
        int cid = ConfigManager.getCid();
        List<History> items = new ArrayList<>();
        for (java.util.Map.Entry<String, ?> entry : new TreeMap<>(prefs(cid).getAll()).entrySet()) {
            try {
                JSONObject json = new JSONObject((String) entry.getValue());
                History history = new History();
                history.key = entry.getKey();
                history.cid = cid;
                history.siteKey = json.optString("siteKey");
                history.vodId = json.optString("vodId");
                history.vodName = json.optString("vodName");
                history.vodPic = json.optString("vodPic");
                items.add(history);
            } catch (Exception e) {
                // not a history record
            }
        }
        return items;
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
