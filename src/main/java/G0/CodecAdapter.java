package G0;

import android.media.MediaCodec;

/**
 * A configured and started codec the renderer feeds.
 */
public interface CodecAdapter {
    MediaCodec codec();
}
