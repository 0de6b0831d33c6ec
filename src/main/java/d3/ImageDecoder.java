package d3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Reads an encoded image: its orientation, type and header check, and the decoded bitmap.
 */
public interface ImageDecoder {
    /**
     * Header reads may throw IOException, but decodeBitmap does not declare it.
     */
    int getFileType() throws IOException;

    Bitmap decodeBitmap(BitmapFactory.Options options);

    boolean isImageHeader() throws IOException;

    void resetBuffer();

    ImageHeaderParser.ImageType getImageType() throws IOException;
}
