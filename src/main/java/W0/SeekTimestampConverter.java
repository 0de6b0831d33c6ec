package W0;

/**
 * Converts a seek time to the target time a binary search seeks to (e).
 */
public interface SeekTimestampConverter {
    long e(long timeUs);
}
