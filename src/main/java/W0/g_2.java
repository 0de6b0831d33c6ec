package W0;

/**
 * Converts a seek time to the target time a binary search seeks to.
 */
public interface g_2 {
    long e(long timeUs);
}
