package common;

/**
 * A media3 Timeline read window by window.
 */
public final class Timeline {
    public final androidx.media3.common.Timeline timeline;

    public Timeline(androidx.media3.common.Timeline timeline) {
        this.timeline = timeline;
    }

    public int windowCount() {
        return timeline.getWindowCount();
    }

    /** Fills window with the window at index and returns it. */
    public TimelineWindow getWindow(int index, TimelineWindow window, long defaultPositionProjectionUs) {
        timeline.getWindow(index, window.window, defaultPositionProjectionUs);
        // A new wrapper on each call; a null mediaItem in the window would throw in MediaItem's
        // constructor.
        window.mediaItem = new MediaItem(window.window.mediaItem);
        return window;
    }
}
