package com.fongmi.android.tv.utils;

import android.content.Context;
import android.graphics.Paint;

/**
 * Screen measures.
 */
public final class DisplayUtils {

    public static final Paint paint = new Paint();

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
