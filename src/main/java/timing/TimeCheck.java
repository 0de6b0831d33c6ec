package timing;

/**
 * Checks on play positions.
 */
public final class TimeCheck {

    /** True when the media has a known length and the position lies within it. */
    public static boolean isSeekable(long position, long duration) {
        // A duration of 0 or less means unknown. For example, position 5000 in duration 5000 is
        // seekable.
        return duration > 0 && position >= 0 && position <= duration;
    }
}
