package G0;

import android.media.MediaCodec;

/**
 * A codec used synchronously, with its loudness controller if any.
 */
public final class SynchronousCodecAdapter implements CodecAdapter {
    public final MediaCodec codec;
    public final LoudnessController loudness;

    public SynchronousCodecAdapter(MediaCodec codec, LoudnessController loudness) {
        this.codec = codec;
        // loudness may be null. It is kept here so it lives exactly as long as the codec.
        this.loudness = loudness;
    }

    @Override
    public MediaCodec codec() {
        return codec;
    }
}
