package disk;

import com.bumptech.glide.load.engine.cache.DiskCache;

/**
 * Makes the disk cache Glide keeps loaded data in.
 */
public interface DiskStoreFactory extends DiskCache.Factory {
}
