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
 * A favourite, kept in the "keep" preferences: the config (cid) and site it came from, and the item,
 * one JSON object under "cid@@@siteKey@@@vodId".
 */
public class Keep extends VodRecord {

    /**
     * Clears only the "keep" preferences. Kept live channels are in "keep_live" and stay.
     */
    public static void deleteAll() {
        prefs().edit().clear().apply();
    }

    /** All favourites of every config, the latest first. */
    public static List<Keep> get() {
        List<Keep> items = new ArrayList<>();
        for (Object value : prefs().getAll().values()) {
            try {
                // A value that is not a JSON string fails the cast or the parse and is skipped, so
                // one bad entry never empties the list.
                items.add(new Keep().read(new JSONObject((String) value)));
            } catch (Exception e) {
                // not a favourite
            }
        }
        // Latest first by createTime. Ties keep no set order.
        sort(items);
        return items;
    }

    /** The kept live channels (the "keep_live" preferences), each under its channel's key. */
    public static List<Keep> getLive() {
        List<Keep> items = new ArrayList<>();
        for (String key : livePrefs().getAll().keySet()) {
            Keep keep = new Keep();
            // A kept channel is only its key. The time stored with it is not read here, and the
            // list is not sorted.
            keep.key = key;
            items.add(keep);
        }
        return items;
    }

    /** Keeps the live channel, or lets it go when it is kept; true when it is kept now. */
    public static boolean toggleLive(Channel channel) {
        if (livePrefs().contains(channel.key())) {
            livePrefs().edit().remove(channel.key()).apply();
            return false;
        }
        // The value is the time the channel was kept, in ms.
        livePrefs().edit().putLong(channel.key(), System.currentTimeMillis()).apply();
        return true;
    }

    /** Adds vod of the config in use to the favourites, or removes it when it is there; true when it is kept now. */
    public static boolean toggle(Vod vod) {
        Keep keep = new Keep();
        keep.cid = ConfigManager.getCid();
        keep.take(vod);
        // cid and the item must be set before key() runs, because the key is made from them. For
        // example, cid 3, siteKey "a" and vodId "9" give "3@@@a@@@9".
        keep.key = keep.key();
        // The same item under another config has another key, so it is added, not removed.
        if (prefs().contains(keep.key)) {
            keep.delete();
            return false;
        }
        keep.save();
        return true;
    }

    /**
     * Merges favourites received from another device: keeps are those of the config in use and take
     * its cid, others keep the cid they name. A favourite is taken unless the one kept is newer.
     */
    public static void sync(List<Keep> keeps, List<Keep> others) {
        // The cid is set before key() is computed below, so these land under the config in use.
        for (Keep keep : keeps) keep.cid = ConfigManager.getCid();
        List<Keep> items = new ArrayList<>(keeps);
        items.addAll(others);
        // The newer one wins. With equal createTime, the kept record stays.
        for (Keep item : items) if (item.newerThan(prefs().getString(item.key(), null))) item.save();
    }

    /** The favourites of a JSON array as another device sends them. */
    public static List<Keep> arrayFrom(String text) throws JSONException {
        return arrayFrom(text, Keep::new);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <T extends VodRecord> T read(JSONObject json) {
        super.read(json);
        // The key is rebuilt from the fields just read, so a record read from JSON can be found
        // and deleted.
        key = key();
        return (T) this;
    }

    @Override
    public JSONObject toJson() {
        try {
            // VodRecord's JSON has no cid. It is added here so that get() reads it back.
            return super.toJson().put("cid", cid);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String key() {
        return cid + "@@@" + siteKey + "@@@" + vodId;
    }

    private void save() {
        key = key();
        prefs().edit().putString(key, toJson().toString()).apply();
    }

    public String getKey() {
        return key;
    }

    public int getCid() {
        return cid;
    }

    /** Removes this favourite. */
    public Keep delete() {
        // Uses the key field, which is set by toggle, read or save. A Keep without one removes
        // nothing.
        prefs().edit().remove(key).apply();
        return this;
    }

    private static SharedPreferences livePrefs() {
        return App.instance.getSharedPreferences("keep_live", Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return App.instance.getSharedPreferences("keep", Context.MODE_PRIVATE);
    }
}
