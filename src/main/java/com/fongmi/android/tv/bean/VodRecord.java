package com.fongmi.android.tv.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * What a history record and a favourite share: the config (cid) and site an item came from, the
 * item, when it was kept, the key it is kept under and its JSON form.
 */
public abstract class VodRecord {

    protected String key;
    protected int cid;
    protected String siteKey;
    protected String vodId;
    protected String vodName;
    protected String vodPic;
    protected long createTime;

    /** The records of a JSON array as another device sends them. */
    protected static <T extends VodRecord> List<T> arrayFrom(String text, Supplier<T> type) throws JSONException {
        JSONArray array = new JSONArray(text);
        List<T> items = new ArrayList<>();
        // getJSONObject throws when an entry is not an object, failing the whole array. Each entry
        // gets a fresh record from type.
        for (int i = 0; i < array.length(); i++) items.add(type.get().read(array.getJSONObject(i)));
        return items;
    }

    /** Sorts items the latest first. */
    protected static void sort(List<? extends VodRecord> items) {
        // Long.compare(b, a) gives descending order without the overflow a subtraction could hit.
        items.sort((a, b) -> Long.compare(b.createTime, a.createTime));
    }

    /** Takes the item of vod, kept now. */
    protected void take(Vod vod) {
        siteKey = vod.getSiteKey();
        vodId = vod.getId();
        vodName = vod.getName();
        vodPic = vod.getPic();
        // The time is now, so a record just taken beats any older kept one in newerThan.
        createTime = System.currentTimeMillis();
    }

    @SuppressWarnings("unchecked")
    protected <T extends VodRecord> T read(JSONObject json) {
        // A missing cid reads as 0. A missing createTime reads as 0, so such a record loses to any
        // kept one with a time.
        cid = json.optInt("cid");
        siteKey = json.optString("siteKey");
        vodId = json.optString("vodId");
        vodName = json.optString("vodName");
        vodPic = json.optString("vodPic");
        createTime = json.optLong("createTime");
        return (T) this;
    }

    /** True unless the record kept under this key (kept, or null) is as new or newer. */
    protected boolean newerThan(String kept) {
        try {
            // With kept at createTime 100, a record at 200 is newer and one at 100 is not. An
            // unreadable kept value always loses.
            return kept == null || new JSONObject(kept).optLong("createTime") < createTime;
        } catch (JSONException e) {
            return true;
        }
    }

    public JSONObject toJson() {
        try {
            // cid is left out. Keep adds it.
            return new JSONObject().put("siteKey", siteKey).put("vodId", vodId).put("vodName", vodName).put("vodPic", vodPic).put("createTime", createTime);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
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
}
