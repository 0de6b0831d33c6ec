package W0;

import androidx.media3.extractor.SeekMap;

/**
 * How to seek in a stream, media3's SeekMap.
 */
public interface B_2 extends SeekMap {
}
