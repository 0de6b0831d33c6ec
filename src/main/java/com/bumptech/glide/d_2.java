package com.bumptech.glide;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;

import com.fongmi.android.tv.App;

/**
 * Reads the app's settings, the default shared preferences.
 */
public final class d_2 {

    /** The setting under key, empty when it is not set. */
    public static String F(String key) {
        return PreferenceManager.getDefaultSharedPreferences(App.instance).getString(key, "");
    }

    /** The color state list at index of a styled attribute array (material's MaterialResources). */
    public static ColorStateList w(Context context, TypedArray attributes, int index) {
        return com.google.android.material.resources.MaterialResources.getColorStateList(context, attributes, index);
    }
}
