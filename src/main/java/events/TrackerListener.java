package events;

/**
 * Hears about manifest refreshes and expiry from a timestamp tracker.
 */
public interface TrackerListener {
}
