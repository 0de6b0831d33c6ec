package A4;

import android.content.Context;

import com.google.android.material.elevation.ElevationOverlayProvider;

/**
 * Tints surfaces by elevation in dark themes, material's ElevationOverlayProvider.
 */
public class a_2 extends ElevationOverlayProvider {

    public a_2(Context context) {
        super(context);
    }
}
