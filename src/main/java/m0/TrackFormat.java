package m0;

import android.net.Uri;

/**
 * Artwork of a media item: its bytes or its URI.
 */
public final class TrackFormat {
    public final byte[] data;
    public final Uri uri;

    /**
     * The array is kept as passed, not copied, so later writes to it show here.
     */
    public TrackFormat(byte[] data, Uri uri) {
        this.data = data;
        this.uri = uri;
    }
}
