package q3;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.FilterInputStream;
import java.nio.ByteBuffer;

/**
 * An input stream over a byte buffer (Glide's).
 */
public final class ByteBufferStream extends FilterInputStream {
    public ByteBufferStream(ByteBuffer buffer) {
        // Reads go through Glide's stream over the buffer; this filter adds nothing of its own.
        super(ByteBufferUtil.toStream(buffer));
    }
}
