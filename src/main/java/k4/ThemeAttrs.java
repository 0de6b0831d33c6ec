package k4;

/**
 * Styleables of material's components.
 */
public final class ThemeAttrs {
    public static final int[] CALENDAR = com.google.android.material.R.styleable.MaterialCalendar;
}
