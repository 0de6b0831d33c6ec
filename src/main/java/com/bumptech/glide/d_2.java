package com.bumptech.glide;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;

import com.fongmi.android.tv.App;
import com.google.android.material.resources.MaterialResources;

/**
 * Reads and writes the app's settings, the default shared preferences, and reads colour lists from
 * styled attributes.
 */
public final class d_2 {

    /** The setting under key, empty when it is not set. */
    public static String F(String key) {
        return PreferenceManager.getDefaultSharedPreferences(App.instance).getString(key, "");
    }

    /** The switch under key, def when it is not set. */
    public static boolean v(String key, boolean def) {
        String value = PreferenceManager.getDefaultSharedPreferences(App.instance).getString(key, null);
        return value == null ? def : Boolean.parseBoolean(value);
    }

    /** Keeps value (as text) under key. */
    public static void S(Object value, String key) {
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putString(key, String.valueOf(value)).apply();
    }

    /** The colour list at index, resolving theme references. */
    public static ColorStateList w(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
