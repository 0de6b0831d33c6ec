package J2;

/**
 * A mask of a layer: its path keyframes and its opacity.
 */
public final class Segment {
    public final I2.Group group;
    public final I2.Accessor accessor;

    public Segment(I2.Group group, I2.Accessor accessor) {
        this.group = group;
        this.accessor = accessor;
    }
}
