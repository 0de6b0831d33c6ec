package util;

import android.net.Uri;

import common.MediaMetadata;

import concurrent.PendingResult;

/**
 * Loads bitmaps for artwork: from bytes, from a uri, or from metadata (null when it has none).
 */
public interface ImageLoader {
    PendingResult loadBytes(byte[] data);

    PendingResult loadUri(Uri uri);

    /**
     * Returns null when metadata carries no artwork, so callers must check.
     */
    PendingResult loadRequest(MediaMetadata metadata);
}
