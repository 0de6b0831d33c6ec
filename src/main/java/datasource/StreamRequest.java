package datasource;

import android.net.Uri;

import androidx.media3.datasource.DataSpec;

/**
 * A request to open a stream at a uri, as media3's DataSpec.
 */
public final class StreamRequest {
    public final DataSpec spec;

    public StreamRequest(Uri uri) {
        // A DataSpec covering the whole resource at uri, starting from position 0.
        this.spec = new DataSpec(uri);
    }
}
