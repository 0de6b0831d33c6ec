package C0;

import androidx.media3.exoplayer.drm.MediaDrmCallback;

/**
 * Where DRM licenses come from (media3's MediaDrmCallback).
 */
public interface FetchSource extends MediaDrmCallback {
}
