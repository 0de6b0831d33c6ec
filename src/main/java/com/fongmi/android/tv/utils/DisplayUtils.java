/*
 * Converts dp values to pixels and reads the width of the screen.
 */
package com.fongmi.android.tv.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen measures.
 */
public final class DisplayUtils {

    public static int dp(int value) {
        // Uses the system display density with no context, so dp(16) at density 2.0 gives 32, and
        // fractions round to the nearest pixel.
        return Math.round(value * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int screenWidth(Context context) {
        // Returns the width in pixels from the given context's resources.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
