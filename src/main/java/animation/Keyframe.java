/*
 * Describes one animated span, holding a start and end value, the frames where it starts and ends,
 * and either one interpolator or separate x and y interpolators. The start and end frames are
 * turned into fractions of the owning composition's frame range when first asked for, and the
 * results are cached in the progress fields. Keyframes built without a composition always report
 * the full range from 0 to 1. When no interpolator is set at all, isHold reports true.
 */
package animation;

import model.Composition;

import value.KeyframeValue;

import android.graphics.PointF;
import android.view.animation.Interpolator;

public class Keyframe {
    public final Composition composition;
    public final float startFrame;
    /**
     * May be null, and then getEndProgress reports 1 instead of deriving a value from frames.
     */
    public Float endFrame;

    /**
     * Float.MIN_VALUE marks a progress value that has not been computed yet, so the getters
     * compute each value only on their first call.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;

    public PointF pathCp1 = null;
    public PointF pathCp2 = null;

    public final Object startValue;
    public Object endValue;

    public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;

        this.xInterpolator = null;
        this.yInterpolator = null;

        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * This constructor always leaves endFrame null, so with a composition its end progress is 1.
     */
    public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;

        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;

        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;

        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * A constant keyframe uses the same object for both ends and has no composition, so its
     * progress runs from 0 to 1 and isHold is true.
     */
    public Keyframe(Object startValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        this.interpolator = null;

        this.xInterpolator = null;
        this.yInterpolator = null;

        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Like the constant constructor, this has no composition or interpolator, so it always reports
     * the full range and counts as a hold.
     */
    public Keyframe(KeyframeValue startValue, KeyframeValue endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;

        this.xInterpolator = null;
        this.yInterpolator =null;

        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Example: a composition spanning frames 0 to 100 and startFrame 25 give 0.25.
     */
    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            startProgress = (startFrame - composition.startFrame) / (composition.endFrame - composition.startFrame);
        }
        return startProgress;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Example: startFrame 25, endFrame 50 and composition frames 0 to 100 give a
                // duration of 0.25, so 0.25 plus 0.25 gives 0.5.
                double durationFrames = endFrame - startFrame;
                double durationProgress = durationFrames / (composition.endFrame - composition.startFrame);
                endProgress = (float) (getStartProgress() + durationProgress);
            }
        }
        return endProgress;
    }

    /**
     * These cache fields start at fixed values, and nothing in this class assigns them again.
     */
    public float cachedStartProgressFloat = -3987645.8f;
    public float cachedEndProgressFloat = -3987645.8f;
    public int cachedStartColor = 784923401;
    public int cachedEndColor = 784923401;

    /**
     * True only when all three interpolators are null, as the two composition-free constructors
     * leave them.
     */
    public boolean isHold(){
        return interpolator==null && xInterpolator==null &&yInterpolator==null;
    }

    @Override
    public String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
