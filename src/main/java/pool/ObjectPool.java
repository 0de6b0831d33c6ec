package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Glide's pool of reusable bitmaps.
 */
public interface ObjectPool extends BitmapPool {
}
