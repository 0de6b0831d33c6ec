package extractor;

import androidx.media3.extractor.ExtractorsFactory;

/**
 * Makes the extractors a progressive source tries, media3's ExtractorsFactory.
 */
public interface ExtractorSource extends ExtractorsFactory {
    /**
     * Narrows media3's return type, so callers get ContainerExtractors without casting.
     */
    @Override
    ContainerExtractor[] createExtractors();
}
