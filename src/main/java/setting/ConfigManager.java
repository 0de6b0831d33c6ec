package setting;

import android.content.Context;

import com.fongmi.android.tv.App;

/**
 * The config in use.
 */
public final class ConfigManager {

    /** The id of the config in use, kept in the "config" preferences; 0 before any is chosen. */
    public static int getCid() {
        return App.instance.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("cid", 0);
    }
}
