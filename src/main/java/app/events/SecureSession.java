package app.events;

/**
 * A DRM session of a track.
 */
public interface SecureSession {
}
