package m3;

/**
 * Receives the status of an image load.
 */
public interface LoadHandler {
}
