package p0;

/**
 * Timestamp clock of a transport stream: the last seen timestamp, the offset added to it, and the
 * first timestamp to use before any has been seen (all in microseconds, -9223372036854775807 unset).
 */
public final class TimestampClock {
    /**
     * Starts unset; the value equals media3's C.TIME_UNSET, so compare against that constant.
     */
    public long lastTimestampUs = -9223372036854775807L;
    public long offsetUs;
    public final long firstTimestampUs;

    public TimestampClock(long firstTimestampUs, long offsetUs) {
        this.firstTimestampUs = firstTimestampUs;
        this.offsetUs = offsetUs;
    }

    public long getFirstTimestampUs() {
        return firstTimestampUs;
    }
}
