package app.emoji;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

import com.bumptech.glide.f_2;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Hands an emoji font load's outcome to the callback and shuts the load's executor down
 * (emoji2's background loader callback).
 */
public final class LoadCallbackAdapter extends EmojiCompat.MetadataRepoLoaderCallback {
    public final f_2 callback;
    public final ThreadPoolExecutor executor;

    public LoadCallbackAdapter(f_2 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(MetadataRepo metadataRepo) {
        try {
            callback.loadedMetadata = metadataRepo;
        } finally {
            // Shut down in finally, so the load's executor stops even when storing the result
            // throws.
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            callback.onLoadFailed(throwable);
        } finally {
            // Same as onLoaded: the executor stops even when the failure callback throws.
            executor.shutdown();
        }
    }
}
