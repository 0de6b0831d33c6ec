package G0;

import android.media.MediaCodec;

/**
 * A codec used synchronously, with its loudness controller if any.
 */
public final class C_2 implements n_2 {
    public final MediaCodec codec;
    public final k_2 loudness;

    public C_2(MediaCodec codec, k_2 loudness) {
        this.codec = codec;
        this.loudness = loudness;
    }

    @Override
    public MediaCodec codec() {
        return codec;
    }
}
