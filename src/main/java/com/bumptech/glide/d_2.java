package com.bumptech.glide;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

import com.fongmi.android.tv.App;
import com.google.android.material.resources.MaterialResources;

/**
 * Reads and writes the app's settings, the default shared preferences, and reads colour lists from
 * styled attributes; an instance is a float property a spring animation drives.
 */
public abstract class d_2 extends FloatPropertyCompat<Object> {

    public d_2() {
        // "value" is only the property's name as the animation framework reports it.
        super("value");
    }

    /** The setting under key, empty when it is not set. */
    public static String getString(String key) {
        // Needs App.instance, so it must not run before App.onCreate.
        return PreferenceManager.getDefaultSharedPreferences(App.instance).getString(key, "");
    }

    /** The switch under key, def when it is not set. */
    public static boolean getBoolean(String key, boolean def) {
        // put stores switches as text, so they are read back with getString and parsed. Any text
        // but "true" (any case) reads as false.
        String value = PreferenceManager.getDefaultSharedPreferences(App.instance).getString(key, null);
        return value == null ? def : Boolean.parseBoolean(value);
    }

    /** Keeps value (as text) under key. */
    public static void put(Object value, String key) {
        // String.valueOf turns null into "null". apply writes asynchronously, though reads on this
        // process see the value at once.
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putString(key, String.valueOf(value)).apply();
    }

    /** The colour list at index, resolving theme references. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
