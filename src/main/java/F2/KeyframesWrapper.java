package F2;

import com.airbnb.lottie.value.Keyframe;

/**
 * The keyframes of an animated value, as Lottie's own (package-private) KeyframesWrapper: the
 * current one, whether a progress changes it or may use the cached value, and the progress range.
 */
public interface KeyframesWrapper {
    boolean isEmpty();

    Keyframe getCurrentKeyframe();

    boolean isCachedValueEnabled(float progress);

    boolean isValueChanged(float progress);

    float getEndProgress();

    float getStartDelayProgress();
}
