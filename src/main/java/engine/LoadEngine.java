/*
 * Builds Glide's load engine from the given cache and executors, and adds no behaviour of its own.
 */
package engine;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.executor.GlideExecutor;

/**
 * Glide's engine, which starts loads and keeps the active and cached resources.
 */
public class LoadEngine extends Engine {

    public LoadEngine(MemoryCache memoryCache, DiskCache.Factory diskCacheFactory, GlideExecutor diskCacheExecutor, GlideExecutor sourceExecutor, GlideExecutor sourceUnlimitedExecutor, GlideExecutor animationExecutor) {
        // Every argument is forwarded unchanged, and the trailing false turns off Glide's
        // retention of active resources.
        super(memoryCache, diskCacheFactory, diskCacheExecutor, sourceExecutor, sourceUnlimitedExecutor, animationExecutor, false);
    }
}
