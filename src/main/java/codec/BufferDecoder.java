package codec;

import androidx.media3.extractor.metadata.emsg.EventMessageDecoder;

/**
 * Decoder of one merged case; case 1 decodes event messages (media3's EventMessageDecoder).
 */
public final class BufferDecoder {
    public final int kind;
    /**
     * Made when this object is built and kept for its whole life.
     */
    public final EventMessageDecoder decoder = new EventMessageDecoder();

    public BufferDecoder(int kind) {
        this.kind = kind;
    }
}
