package q3;

import java.nio.ByteBuffer;

/**
 * Byte buffer helper handed on to Glide's ByteBufferUtil.
 */
public final class ByteBufferUtil {
    /** The buffer rewound to position 0. */
    public static ByteBuffer copy(ByteBuffer buffer) {
        // The caller's buffer itself moves to position 0, so anything else reading it starts over
        // too.
        return com.bumptech.glide.util.ByteBufferUtil.rewind(buffer);
    }
}
