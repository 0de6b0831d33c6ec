package com.fongmi.android.tv.bean;

import android.content.Context;

import com.fongmi.android.tv.App;

/**
 * A favourite, kept in the "keep" preferences.
 */
public class Keep {

    public static void deleteAll() {
        App.instance.getSharedPreferences("keep", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
