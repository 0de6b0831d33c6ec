package app.sched;

/**
 * A time reported for a position.
 */
public final class TimedValue {
    public final long time;
    public final long position;

    /**
     * Both values are stored as given, with no checks or unit conversion.
     */
    public TimedValue(long time, long position) {
        this.time = time;
        this.position = position;
    }
}
