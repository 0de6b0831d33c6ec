package W0;

import android.net.Uri;

import java.util.Map;

/**
 * Makes the extractors to try on a stream.
 */
public interface ExtractorFactory {
    MediaExtractor[] createExtractors(Uri uri, Map responseHeaders);
}
