package fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/**
 * Loads a font resource through ResourcesCompat, or only looks it up in the cache.
 */
public final class FontLoader {

    public static Typeface load(Context context, int id, TypedValue value, int style, FontLoadCallback callback, boolean fromInflater, boolean cachedOnly) {
        // With cachedOnly no load starts: the cached font or null comes back, and callback is
        // never told.
        if (cachedOnly) {
            return ResourcesCompat.getCachedFont(context, id);
        }
        return ResourcesCompat.getFont(context, id, value, style, callback);
    }
}
