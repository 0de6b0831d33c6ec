package d3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Decodes a bitmap from a stream for an image reader.
 */
public final class ViewHelper {
    public static Bitmap decode(InputStream stream, BitmapFactory.Options options, ImageDecoder reader) {
        // Returns null when the stream cannot be decoded, as BitmapFactory does.
        return BitmapFactory.decodeStream(stream, null, options);
    }
}
