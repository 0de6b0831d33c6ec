package m0;

/**
 * A media read failure with the data type it happened in.
 */
public final class ReadException extends androidx.media3.common.ParserException {
    /**
     * dataType is one of media3's C.DATA_TYPE constants; contentIsMalformed separates bad data
     * from unsupported data.
     */
    public ReadException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause, contentIsMalformed, dataType);
    }
}
