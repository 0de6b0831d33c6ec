package audio;

import format.MediaFormat;

/**
 * Collects an audio stream's fields; build checks id and content are set.
 */
public final class CommandButtonBuilder {
    public String id;
    public String content;
    public boolean isUrl;
    public int bitrate;
    /**
     * deliveryMethod is 1 unless set. bitrate defaults to 0, not -1, and mediaFormat to null.
     */
    public int deliveryMethod = 1;
    public MediaFormat mediaFormat;

    public AudioStream build() {
        if (id == null || content == null) throw new IllegalStateException("The id or content of the audio stream is not set.");
        return new AudioStream(id, content, isUrl, mediaFormat, deliveryMethod, bitrate);
    }
}
