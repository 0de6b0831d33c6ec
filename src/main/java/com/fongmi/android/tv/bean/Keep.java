package com.fongmi.android.tv.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.fongmi.android.tv.App;

/**
 * A favourite, kept in the "keep" preferences: the config (cid) and site it came from, and the item.
 */
public class Keep {

    private String key;
    private int cid;
    private String siteKey;
    private String vodId;
    private String vodName;
    private String vodPic;

    public static void deleteAll() {
        prefs().edit().clear().apply();
    }

    public int getCid() {
        return cid;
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

    /** Removes this favourite. */
    public Keep delete() {
        prefs().edit().remove(key).apply();
        return this;
    }

    private static SharedPreferences prefs() {
        return App.instance.getSharedPreferences("keep", Context.MODE_PRIVATE);
    }
}
