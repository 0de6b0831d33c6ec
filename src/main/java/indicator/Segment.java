package indicator;

/**
 * One moving piece of an indicator: the fractions of the track it covers, its rotation and phase.
 */
public final class Segment {
    /**
     * Fractions of the track length: 0 is its start and 1 its end.
     */
    public float startFraction;
    public float endFraction;
    public float rotation;
    public float progress;
}
