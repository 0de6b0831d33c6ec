package memory;

import com.bumptech.glide.load.engine.cache.MemoryCache;

/**
 * Glide's memory cache of decoded resources.
 */
public interface MemoryStore extends MemoryCache {
}
