package animation;

import java.util.List;

/**
 * A Lottie property animated by float keyframes.
 */
public final class KeyframedFloat extends KeyframedValue {

    public KeyframedFloat(List keyframes, int kind) {
        // Passes kind through as given; the base class does not check it.
        super(keyframes, kind);
    }
}
