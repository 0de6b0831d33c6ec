package N1;

/**
 * A loader answer: a type (fall back to 1 location or 2 track; or retry 0/1, don't retry 2) and
 * a duration in ms.
 */
public final class f_2 {
    public final int type;
    public final long durationMs;

    public f_2(int type, long durationMs) {
        this.type = type;
        this.durationMs = durationMs;
    }
}
