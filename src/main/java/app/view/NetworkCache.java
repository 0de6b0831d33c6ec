package app.view;

import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps animations fetched from the network as files in the cache folder of the view's context.
 */
public final class NetworkCache {
    public final View view;

    public NetworkCache(View view) {
        this.view = view;
    }

    public File parentDir() {
        File dir = new File(view.getContext().getCacheDir(), "lottie_network_cache");
        // mkdirs also returns false when the folder already exists, so its result cannot show a
        // failure.
        dir.mkdirs();
        return dir;
    }

    /** The cache file name of url; a temp name marks a file still being written. */
    public static String filenameForUrl(String url, FileExtension extension, boolean temp) {
        return "lottie_cache_" + url.replaceAll("\\W+", "") + (temp ? ".temp" + extension.extension : extension.extension);
    }

    /** Writes the stream to the temp file of url and returns that file. */
    public File writeTempCacheFile(String url, InputStream stream, FileExtension extension) throws IOException {
        File file = new File(parentDir(), filenameForUrl(url, extension, true));
        try (OutputStream out = new FileOutputStream(file)) {
            // An existing temp file is overwritten, and the input stream is closed in finally even
            // when writing fails.
            stream.transferTo(out);
        } finally {
            stream.close();
        }
        return file;
    }
}
