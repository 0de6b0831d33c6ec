package indicator;

/**
 * How an indicator looks: its colours, track colour, thickness, the gap between indicator and
 * track (mode) and its wave.
 */
public class IndicatorSpec {
    public int[] colors;
    public int trackColor;
    public int thickness;
    public int mode;
    public int amplitude;
    public int wavelength;

    public IndicatorSpec(int[] colors, int trackColor, int thickness) {
        this.colors = colors;
        this.trackColor = trackColor;
        this.thickness = thickness;
    }

    /** Throws when the spec cannot be drawn. */
    public void validate() {
        // At least one colour is required; renderers read colors[0].
        if (colors.length == 0) {
            throw new IllegalArgumentException("indicatorColors cannot be empty");
        }
        if (mode < 0) {
            throw new IllegalArgumentException("indicatorTrackGapSize must be >= 0");
        }
    }

    /** True when the indicator is drawn as a wave. */
    public boolean usesEffect(boolean determinate) {
        // A zero or negative amplitude or wavelength draws a straight indicator.
        return amplitude > 0 && wavelength > 0;
    }
}
