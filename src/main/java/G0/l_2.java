package G0;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

/**
 * What a codec is configured with: codec info, format, surface, crypto and loudness controller.
 */
public final class l_2 {
    public final q_2 m;
    public final MediaFormat n_3;
    public final Surface p;
    public final MediaCrypto q;
    public final k_2 r;

    public l_2(q_2 m, MediaFormat format, Surface surface, MediaCrypto crypto, k_2 loudness) {
        this.m = m;
        this.n_3 = format;
        this.p = surface;
        this.q = crypto;
        this.r = loudness;
    }
}
