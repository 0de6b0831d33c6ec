package com.bumptech.glide;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * The player's media helpers.
 */
public final class h_2 {

    /** The request headers of a media item, for fetching what it points at; null while none carries any. */
    public static String u(Object media) {
        return null;
    }

    /** The orientation the first parser finds in the stream, -1 if none (Glide's ImageHeaderParserUtils). */
    public static int C(List parsers, InputStream stream, ArrayPool pool) throws IOException {
        return ImageHeaderParserUtils.getOrientation(parsers, stream, pool);
    }

    /** The image type the first parser knows from the stream, UNKNOWN if none. */
    public static ImageHeaderParser.ImageType G(List parsers, InputStream stream, ArrayPool pool) throws IOException {
        return ImageHeaderParserUtils.getType(parsers, stream, pool);
    }

    /** The image type the first parser knows from the buffer, UNKNOWN if none. */
    public static ImageHeaderParser.ImageType H(List parsers, ByteBuffer buffer) throws IOException {
        return ImageHeaderParserUtils.getType(parsers, buffer);
    }
}
