package common;

/**
 * A media3 Format with its sample MIME type at hand.
 */
public final class Format {
    public final androidx.media3.common.Format format;
    public final String sampleMimeType;

    public Format(androidx.media3.common.Format format) {
        this.format = format;
        // Read once when built, so a null format throws here.
        this.sampleMimeType = format.sampleMimeType;
    }
}
