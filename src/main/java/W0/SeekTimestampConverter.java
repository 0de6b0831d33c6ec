package W0;

/**
 * Converts a seek time to the target time a binary search seeks to, as media3's (protected)
 * BinarySearchSeeker.SeekTimestampConverter.
 */
public interface SeekTimestampConverter {
    long timeUsToTargetTime(long timeUs);
}
