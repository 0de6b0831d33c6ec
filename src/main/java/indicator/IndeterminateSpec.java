package indicator;

/**
 * The spec of an indicator that runs without a known progress.
 */
public class IndeterminateSpec extends IndicatorSpec {

    /**
     * Leaves mode, amplitude and wavelength at 0, so there is no gap and no wave.
     */
    public IndeterminateSpec(int[] colors, int trackColor, int thickness) {
        super(colors, trackColor, thickness);
    }
}
