package com.fongmi.android.tv.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Facts about the device's screen state.
 */
public final class DeviceUtils {

    /** True when the activity's window is fullscreen. */
    public static boolean isFullscreen(Activity activity) {
        // A null activity counts as not fullscreen; only the FLAG_FULLSCREEN bit is tested.
        return activity != null && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
