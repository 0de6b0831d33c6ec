package app.font.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Resource lookups that work on every API level.
 */
public final class FontCompat {

    public static Drawable getDrawable(Context context, int id) {
        // Delegates to ContextCompat, which picks the call the running API level supports.
        return ContextCompat.getDrawable(context, id);
    }
}
