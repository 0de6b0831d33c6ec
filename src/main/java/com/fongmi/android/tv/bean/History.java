package com.fongmi.android.tv.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.fongmi.android.tv.App;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import setting.ConfigManager;

/**
 * What was watched, kept per config (cid) in the "history_&lt;cid&gt;" preferences, one JSON object
 * (siteKey, vodId, vodName, vodPic, createTime) under "siteKey@@@vodId".
 */
public class History extends VodRecord {

    /** Deletes all the history kept for config cid. */
    public static void delete(int cid) {
        // Clears only config cid's file. Other configs' history stays.
        prefs(cid).edit().clear().apply();
    }

    /** The history of the config in use, the latest first. */
    public static List<History> get() {
        int cid = ConfigManager.getCid();
        List<History> items = new ArrayList<>();
        for (java.util.Map.Entry<String, ?> entry : prefs(cid).getAll().entrySet()) {
            try {
                // An entry that is not a string or not valid JSON fails the cast or parse and is
                // skipped.
                History history = new History().read(new JSONObject((String) entry.getValue()));
                history.key = entry.getKey();
                history.cid = cid;
                items.add(history);
            } catch (Exception e) {
                // not a history record
            }
        }
        sort(items);
        return items;
    }

    /** Records that vod of the config in use is playing now, replacing its earlier record. */
    public static void record(Vod vod) {
        History history = new History();
        history.take(vod);
        history.save(ConfigManager.getCid());
    }

    /** Merges a list received from another device into the config in use: a record is taken unless the one kept is newer. */
    public static void sync(List<History> items) {
        int cid = ConfigManager.getCid();
        SharedPreferences prefs = prefs(cid);
        // newerThan gets the kept record's JSON, or null when nothing is kept under that key.
        for (History item : items) if (item.newerThan(prefs.getString(item.key(), null))) item.save(cid);
    }

    /** The records of a JSON array as another device sends them. */
    public static List<History> arrayFrom(String text) throws JSONException {
        return arrayFrom(text, History::new);
    }

    private String key() {
        return siteKey + "@@@" + vodId;
    }

    private void save(int cid) {
        this.cid = cid;
        // The key is rebuilt from siteKey and vodId, so saving the same vod again overwrites its
        // record.
        this.key = key();
        prefs(cid).edit().putString(key, toJson().toString()).apply();
    }

    /** Removes this record from the kept history. */
    public History delete() {
        // Acts on the cid and key this record was last read or saved with.
        prefs(cid).edit().remove(key).apply();
        return this;
    }

    private static SharedPreferences prefs(int cid) {
        // One preferences file per config, so the histories of different configs never mix.
        return App.instance.getSharedPreferences("history_" + cid, Context.MODE_PRIVATE);
    }
}
