package materialstyle;

import com.google.android.material.R;

/**
 * The letter spacing, line height and font variation attributes of a text appearance.
 */
public final class MaterialStyleable {
    public static final int[] TEXT_APPEARANCE = {
            android.R.attr.letterSpacing, android.R.attr.fontVariationSettings, android.R.attr.lineHeight,
            R.attr.fontVariationSettings, R.attr.lineHeight
    };
}
