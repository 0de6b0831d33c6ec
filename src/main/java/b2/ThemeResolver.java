package b2;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Resolves a theme attribute or throws naming the component, handed on to material.
 */
public final class ThemeResolver {
    /**
     * attr comes first here, unlike the order of material's call.
     */
    public static TypedValue resolve(int attr, Context context, String component) {
        return MaterialAttributes.resolveTypedValueOrThrow(context, attr, component);
    }
}
