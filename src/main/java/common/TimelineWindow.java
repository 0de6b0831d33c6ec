package common;

/**
 * One window of a timeline, media3's Timeline.Window, with its item.
 */
public final class TimelineWindow {
    /**
     * Made once per object; Timeline.getWindow refills it in place.
     */
    public final androidx.media3.common.Timeline.Window window = new androidx.media3.common.Timeline.Window();
    public MediaItem mediaItem;
}
