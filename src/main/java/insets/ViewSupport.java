package insets;

import java.util.WeakHashMap;

/**
 * Per-view state kept while the views live.
 */
public final class ViewSupport {
    public static final WeakHashMap views = new WeakHashMap();
}
