package app.util;

/**
 * Told when an audio track has been released.
 */
public interface ReleaseListener {
    /**
     * Takes no arguments, so which track was released is not passed.
     */
    void onAudioTrackReleased();
}
