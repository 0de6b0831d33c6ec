/*
 * Gathers a video stream's fields and makes a VideoStream from them; built streams never carry a
 * manifest url.
 */
package stream;

import format.MediaFormat;

/**
 * Collects a video stream's fields; build checks id and content are set.
 */
public final class VideoStreamBuilder {
    public int deliveryMethod;
    public String id;
    public String content;
    public String resolution;
    public boolean isUrl;
    public boolean videoOnly;
    public MediaFormat mediaFormat;

    public VideoStream build() {
        if (id == null || content == null) throw new IllegalStateException("The id or content of the video stream is not set.");
        VideoStream stream = new VideoStream(content, isUrl, mediaFormat, deliveryMethod, resolution, videoOnly, null);
        // The constructor takes no id, so it is set on the result afterwards.
        stream.id = id;
        return stream;
    }
}
