package fontstyle;

/**
 * The attributes of a font-family resource.
 */
public final class FontStyleable {
    /**
     * Shares androidx core's array, so indexes match that library's FontFamily attributes.
     */
    public static final int[] FONT_FAMILY = androidx.core.R.styleable.FontFamily;
}
