package player;

import android.text.TextUtils;

import com.bumptech.glide.h_2;

/**
 * Resolves a disc image url for the ExoPlayer engine: kind 0 runs on its own thread and resolves,
 * kind 1 then starts playing on the main thread if the engine still plays that url.
 */
public final class IsoResolver implements Runnable {

    public final ExoPlayerEngine engine;
    public final String url;
    public final long position;
    public final int kind;

    public IsoResolver(ExoPlayerEngine engine, String url, long position, int kind) {
        this.engine = engine;
        this.url = url;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 0 blocks while resolving, so it runs off the main thread and posts a kind 1 copy
        // back.
        if (kind == 0) {
            String resolved = null;
            try {
                resolved = iso.IsoResolver.resolve(url, h_2.requestHeaders(engine.media));
            } catch (Exception e) {
                // A failed resolve leaves resolved null; the state below is still written and kind
                // 1 still posted.
                e.printStackTrace();
            }
            // Written before the post, so kind 1 on the main thread sees these values.
            engine.resolvedUrl = resolved;
            engine.lastUrl = url;
            engine.resolving = false;
            engine.mainHandler.post(new IsoResolver(engine, url, position, 1));
        } else if (engine.media != null && TextUtils.equals(engine.media.url, url)) {
            engine.startInternal(position);
        }
    }
}
