package gradient;

import value.KeyframeValue;

/**
 * A Lottie gradient (stop positions and their colours) as a keyframe value.
 */
public final class GradientColor extends com.airbnb.lottie.model.content.GradientColor implements KeyframeValue {
    public final float[] positions;

    public GradientColor(float[] positions, int[] colors) {
        super(positions, colors);
        this.positions = positions;
    }

    /** This gradient's colours taken at the given stops. */
    public GradientColor withPositions(float[] positions) {
        // Lottie's copy gives the colours at the new stops; wrapping it again keeps the positions
        // field and KeyframeValue.
        com.airbnb.lottie.model.content.GradientColor copy = copyWithPositions(positions);
        return new GradientColor(copy.getPositions(), copy.getColors());
    }
}
