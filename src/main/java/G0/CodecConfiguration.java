/*
 * Holds, exactly as given, what a codec adapter factory needs to set up a codec: the chosen codec
 * info, media format, output surface, crypto and loudness controller.
 */
package G0;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

/**
 * What a codec is configured with: codec info, format, surface, crypto and loudness controller.
 */
public final class CodecConfiguration {
    public final CodecInfo codecInfo;
    public final MediaFormat mediaFormat;
    public final Surface surface;
    public final MediaCrypto crypto;
    public final LoudnessController loudnessController;

    /**
     * Each argument is stored as passed, with no checks; format is kept as mediaFormat and
     * loudness as loudnessController.
     */
    public CodecConfiguration(CodecInfo codecInfo, MediaFormat format, Surface surface, MediaCrypto crypto, LoudnessController loudness) {
        this.codecInfo = codecInfo;
        this.mediaFormat = format;
        this.surface = surface;
        this.crypto = crypto;
        this.loudnessController = loudness;
    }
}
