package O4;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

/**
 * Load error policy of one merged case (media3's default policy).
 */
public final class LruCache extends DefaultLoadErrorHandlingPolicy {
    public final int kind;

    public LruCache(int kind) {
        this.kind = kind;
    }
}
