package extractor;

import androidx.media3.extractor.Extractor;

/**
 * Extracts the tracks of one container format, media3's Extractor.
 */
public interface ContainerExtractor extends Extractor {
}
