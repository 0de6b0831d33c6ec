package indicator;

/**
 * The spec of an indicator that shows a known progress, whole or in segments.
 */
public class DeterminateSpec extends IndicatorSpec {
    /**
     * True shows the progress as segments rather than one whole bar.
     */
    public boolean segmented;

    public DeterminateSpec(int[] colors, int trackColor, int thickness, boolean segmented) {
        super(colors, trackColor, thickness);
        this.segmented = segmented;
    }
}
