package F2;

import com.airbnb.lottie.value.Keyframe;

/**
 * The keyframes of an animated value: the current one, whether a progress changes it (l) or may
 * use the cached value (h), and the progress range (z start, v end).
 */
public interface KeyframesWrapper {
    boolean isEmpty();

    Keyframe getCurrentKeyframe();

    boolean h(float progress);

    boolean l(float progress);

    float v();

    float z();
}
