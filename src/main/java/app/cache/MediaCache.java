package app.cache;

import androidx.media3.common.MediaItem;

import com.fongmi.android.tv.bean.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The items of the list playing, to find the one before or after an item, and the result each
 * item's id was listed with, taken once when that item plays.
 */
public final class MediaCache {

    public static final Map<String, Result> pending = new ConcurrentHashMap<>();
    private static List<MediaItem> items = new ArrayList<>();

    /** Keeps the list and the result its items belong to. */
    public static synchronized void put(List<MediaItem> list, Result result) {
        // Copied, so later changes to the caller's list do not affect lookups.
        items = new ArrayList<>(list);
        // Cleared first, so ids from the previous list no longer map to a result.
        pending.clear();
        // Every item maps to the same result; a duplicate id maps only once.
        for (MediaItem item : items) pending.put(item.mediaId, result);
    }

    /** The item offset places from the one with that id, or null at either end or for an id not listed. */
    public static synchronized MediaItem find(int offset, String id) {
        for (int i = 0; i < items.size(); i++) {
            // Only the first item with a matching id counts.
            if (!items.get(i).mediaId.equals(id)) continue;
            int index = i + offset;
            // E.g. five items, id at index 4, offset 1: index 5 is out of range, so null.
            return index >= 0 && index < items.size() ? items.get(index) : null;
        }
        return null;
    }
}
