package app.session;

import android.graphics.Bitmap;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

/**
 * Turns a media item into a legacy browser item (media3's LegacyConversions).
 */
public final class ItemResults {

    /** The item with its title and, when there is one, its artwork; browsable and/or playable as its metadata says. */
    public static MediaBrowserCompat.MediaItem withBitmap(MediaItem item, Bitmap bitmap) {
        MediaMetadata metadata = item.mediaMetadata;
        // A null bitmap leaves the item without an icon.
        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder().setMediaId(item.mediaId).setTitle(metadata.title)
                .setSubtitle(metadata.subtitle).setIconBitmap(bitmap).build();
        // A null flag counts as false; for example, only isPlayable TRUE gives FLAG_PLAYABLE
        // alone.
        int flags = (Boolean.TRUE.equals(metadata.isBrowsable) ? MediaBrowserCompat.MediaItem.FLAG_BROWSABLE : 0)
                | (Boolean.TRUE.equals(metadata.isPlayable) ? MediaBrowserCompat.MediaItem.FLAG_PLAYABLE : 0);
        return new MediaBrowserCompat.MediaItem(description, flags);
    }
}
