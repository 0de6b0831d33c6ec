package m0;

/**
 * MIME type helper handed on to media3's MimeTypes.
 */
public final class MimeTypes {
    /**
     * Maps known alias MIME types to media3's standard form; any other type comes back unchanged.
     */
    public static String normalize(String mimeType) {
        return androidx.media3.common.MimeTypes.normalizeMimeType(mimeType);
    }
}
