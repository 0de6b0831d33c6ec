package W0;

/**
 * media3's extractor output whose tracks take the app's formats and byte readers.
 */
public interface ExtractorOutput extends androidx.media3.extractor.ExtractorOutput {
    /**
     * Narrows the return type so callers get the app's TrackOutput without casting.
     */
    @Override
    TrackOutput track(int id, int type);
}
