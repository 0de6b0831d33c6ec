package extract;

import json.JsonMap;

/**
 * One stream of a video description: its type ("hls", "mp4", ...), the video info and the
 * stream data.
 */
public final class StreamFormat {
    public final String type;
    public final JsonMap info;
    public final JsonMap data;

    public StreamFormat(String type, JsonMap info, JsonMap data) {
        // Stored as passed. Nothing here checks type against the shape of info or data.
        this.type = type;
        this.info = info;
        this.data = data;
    }
}
