package W0;

import androidx.media3.extractor.TrackOutput;

/**
 * Receives one track's samples, media3's TrackOutput.
 */
public interface I_2 extends TrackOutput {
}
