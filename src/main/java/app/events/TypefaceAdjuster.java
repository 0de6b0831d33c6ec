package app.events;

import android.content.res.Configuration;
import android.graphics.Typeface;

import com.google.android.material.resources.TypefaceUtils;

/**
 * Applies the system's font weight adjustment to a typeface.
 */
public final class TypefaceAdjuster {

    /** The adjusted typeface, or null when no adjustment applies. */
    public static Typeface adjust(Configuration configuration, Typeface typeface) {
        // A null result means no adjustment applies; callers keep the original typeface then.
        return TypefaceUtils.maybeCopyWithFontWeightAdjustment(configuration, typeface);
    }
}
