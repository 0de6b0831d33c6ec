package F4;

import android.content.Context;

import com.google.android.material.internal.ViewUtils;

/**
 * View size helpers.
 */
public final class u_2 {

    public static float e(Context context, int dp) {
        return ViewUtils.dpToPx(context, dp);
    }
}
