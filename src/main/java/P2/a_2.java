package P2;

/**
 * One keyframe of an animated value: start and end value over a frame range.
 */
public final class a_2 {
    public final Object startValue;
    public final Object endValue;
    public final float startFrame;
    public final float endFrame;

    public a_2(Object startValue, Object endValue, float startFrame, float endFrame) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
