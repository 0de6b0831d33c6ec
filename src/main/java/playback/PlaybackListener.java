/*
 * Callbacks for playback events, where only onStateChanged has a default that does nothing.
 */
package playback;

public interface PlaybackListener {

    void onRelease();

    void onPlay();

    void onPause();

    void onNext();

    void onPrevious();

    default void onStateChanged() {}
}
