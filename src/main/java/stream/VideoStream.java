package stream;

import format.MediaFormat;

/**
 * A playable video stream: content (a url when isUrl), format, delivery method (3 is HLS),
 * resolution "WxH", and the manifest url, if any.
 */
public final class VideoStream {
    /**
     * Not final because the builder sets id after construction.
     */
    public String id;
    public final String content;
    public final boolean isUrl;
    public final MediaFormat mediaFormat;
    /**
     * 3 means HLS. Other values are passed through unchecked.
     */
    public final int deliveryMethod;
    public final String resolution;
    public final boolean videoOnly;
    /**
     * Always null when built by VideoStreamBuilder.
     */
    public final String manifestUrl;

    public VideoStream(String content, boolean isUrl, MediaFormat mediaFormat, int deliveryMethod, String resolution, boolean videoOnly, String manifestUrl) {
        this.content = content;
        this.isUrl = isUrl;
        this.mediaFormat = mediaFormat;
        this.deliveryMethod = deliveryMethod;
        this.resolution = resolution;
        this.videoOnly = videoOnly;
        this.manifestUrl = manifestUrl;
    }
}
