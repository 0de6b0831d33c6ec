package m0;

/**
 * The settable parts of a stream format.
 */
public final class FormatBuilder {
    /**
     * Fields start at 0 and null until set; the offset is in microseconds.
     */
    public long subsampleOffsetUs;
    public String sampleMimeType;
    public String containerMimeType;
}
