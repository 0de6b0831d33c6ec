package app.events;

/**
 * The failure of a DRM scheme the device does not support.
 */
public final class UnsupportedSchemeError extends Exception {
    public UnsupportedSchemeError() {
        // The media3 exception is the cause, carrying the unsupported-scheme reason.
        super(new androidx.media3.exoplayer.drm.UnsupportedDrmException(androidx.media3.exoplayer.drm.UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME));
    }
}
