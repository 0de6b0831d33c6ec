package W0;

import androidx.media3.extractor.Extractor;

/**
 * media3's extractor that also names why its last sniff failed.
 */
public interface MediaExtractor extends Extractor {
    default Object describeFailure() {
        return getSniffFailureDetails();
    }
}
