package format;

/**
 * Container formats of streams, named by their file suffix.
 */
public enum MediaFormat {
    MPEG_4("mp4"), WEBM("webm"), M4A("m4a"), MP3("mp3"), OPUS("opus");

    public final String suffix;

    MediaFormat(String suffix) {
        this.suffix = suffix;
    }

    /** The format with this suffix, ignoring case, or null. */
    public static MediaFormat fromName(String name) {
        // A null name matches nothing and returns null. Suffixes are distinct, so at most one
        // format matches.
        for (MediaFormat f : values()) if (f.suffix.equalsIgnoreCase(name)) return f;
        return null;
    }
}
