package audio;

import format.MediaFormat;

/**
 * A playable audio stream: id, content (a url when isUrl), format, delivery method and bitrate
 * (-1 when unknown).
 */
public final class AudioStream {
    public final String id;
    /**
     * content is a URL only when isUrl is set. Otherwise it is the stream's content itself.
     */
    public final String content;
    public final boolean isUrl;
    public final MediaFormat mediaFormat;
    public final int deliveryMethod;
    public final int bitrate;

    public AudioStream(String id, String content, boolean isUrl, MediaFormat mediaFormat, int deliveryMethod, int bitrate) {
        this.id = id;
        this.content = content;
        this.isUrl = isUrl;
        this.mediaFormat = mediaFormat;
        this.deliveryMethod = deliveryMethod;
        this.bitrate = bitrate;
    }
}
