package com.fongmi.android.tv.bean;

import android.content.Context;

import com.fongmi.android.tv.App;

/**
 * What was watched, kept per config (cid) in the "history_&lt;cid&gt;" preferences.
 */
public class History {

    /** Deletes all the history kept for config cid. */
    public static void delete(int cid) {
        App.instance.getSharedPreferences("history_" + cid, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
