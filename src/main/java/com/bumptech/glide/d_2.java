package com.bumptech.glide;

import android.content.SharedPreferences;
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
        return PreferenceManager.getDefaultSharedPreferences(App.instance).getBoolean(key, def);
    }

    /** Keeps value (a boolean, int, long, float or text) under key. */
    public static void S(Object value, String key) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.instance).edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, String.valueOf(value));
        editor.apply();
    }
}
