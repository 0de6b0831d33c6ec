package app.data;

/**
 * Data of a media load reported to event listeners.
 */
public final class Payload {
}
