package F2;

import java.util.List;

/**
 * Animation over a path's keyframes.
 */
public final class Wrapper {
    public final List keyframes;

    public Wrapper(List keyframes) {
        this.keyframes = keyframes;
    }
}
