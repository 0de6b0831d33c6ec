package com.fongmi.android.tv.utils;

import android.content.Intent;

import com.fongmi.android.tv.App;

/**
 * Tells the screens to reload what they show after the kept data changed.
 */
public final class Updater {

    public static final String ACTION = "com.fongmi.android.tv.UPDATE";

    /** Broadcasts the update; a null item stands for everything. */
    public static void post(Object item) {
        // setPackage keeps the broadcast inside this app.
        Intent intent = new Intent(ACTION).setPackage(App.instance.getPackageName());
        // Only the item's toString travels, and with a null item the extra is left out.
        if (item != null) intent.putExtra("item", item.toString());
        App.instance.sendBroadcast(intent);
    }
}
