package com.bumptech.glide;

import android.preference.PreferenceManager;

import com.fongmi.android.tv.App;

/**
 * Reads and writes the app's settings, the default shared preferences.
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
}
