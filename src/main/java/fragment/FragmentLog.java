package fragment;

import androidx.fragment.app.FragmentManager;

/**
 * Whether the fragment manager logs at a level.
 */
public final class FragmentLog {

    public static boolean isLoggable(int level) {
        // level is an android.util.Log priority, such as Log.DEBUG.
        return FragmentManager.isLoggingEnabled(level);
    }
}
