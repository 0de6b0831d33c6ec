package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * Glide's pool of byte and int arrays.
 */
public interface BytePool extends ArrayPool {
}
