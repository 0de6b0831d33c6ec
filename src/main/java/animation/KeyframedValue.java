package animation;

import java.util.List;

/**
 * A Lottie property animated by keyframes; kind says what they hold: 0 numbers, 1 gradients, 2 colours, 3 points.
 */
public class KeyframedValue {
    public final List<Keyframe> keyframes;
    public final int kind;

    public KeyframedValue(List keyframes, int kind) {
        // Stored as given, not copied, so later changes to the list show here.
        this.keyframes = keyframes;
        this.kind = kind;
    }
}
