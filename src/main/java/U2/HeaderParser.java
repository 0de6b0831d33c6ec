/*
 * Hands image type and orientation detection, for both streams and byte buffers, to Glide's
 * DefaultImageHeaderParser. It also adds two match checks that return true when the detected type
 * is anything other than UNKNOWN, such as JPEG or PNG.
 */
package U2;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Image header parser handed on to Glide's DefaultImageHeaderParser; the match checks say whether
 * the header is of an image type it knows.
 */
public final class HeaderParser implements ImageHeaderParser {
    public final ImageHeaderParser parser = new DefaultImageHeaderParser();

    @Override
    public ImageType getType(InputStream stream) throws IOException {
        return parser.getType(stream);
    }

    @Override
    public ImageType getType(ByteBuffer buffer) throws IOException {
        return parser.getType(buffer);
    }

    @Override
    public int getOrientation(InputStream stream, ArrayPool pool) throws IOException {
        return parser.getOrientation(stream, pool);
    }

    @Override
    public int getOrientation(ByteBuffer buffer, ArrayPool pool) throws IOException {
        return parser.getOrientation(buffer, pool);
    }

    /**
     * This is true for any recognized type. getType reads from the buffer, so the buffer's
     * position may have moved when the method returns.
     */
    public boolean matchesBuffer(ByteBuffer buffer, ArrayPool pool) throws IOException {
        return parser.getType(buffer) != ImageType.UNKNOWN;
    }

    /**
     * getType reads header bytes from the stream, so afterwards the stream is no longer at its
     * start. A caller that reads the image next needs a stream it can rewind, or a fresh stream.
     */
    public boolean matchesStream(InputStream stream, ArrayPool pool) throws IOException {
        return parser.getType(stream) != ImageType.UNKNOWN;
    }
}
