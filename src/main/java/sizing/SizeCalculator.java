package sizing;

/**
 * Sizes Glide's memory cache and pools for the device.
 */
public interface SizeCalculator {
}
