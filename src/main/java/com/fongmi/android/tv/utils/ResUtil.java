/*
 * Looks up string and string-array resources through the application held in App.instance, so
 * callers need no Context of their own.
 */
package com.fongmi.android.tv.utils;

import com.fongmi.android.tv.App;

/**
 * Reads the app's resources.
 */
public final class ResUtil {

    public static String getString(int resId) {
        return App.instance.getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return App.instance.getResources().getStringArray(resId);
    }
}
