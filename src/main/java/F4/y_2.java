package F4;

import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

/**
 * Which fallbacks (1 location, 2 track) a failed load still has.
 */
public final class y_2 {
    public final LoadErrorHandlingPolicy.FallbackOptions options;

    public y_2(LoadErrorHandlingPolicy.FallbackOptions options) {
        this.options = options;
    }

    public boolean a(int type) {
        return options.isFallbackAvailable(type);
    }
}
