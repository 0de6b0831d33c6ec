package setting;

import android.content.Context;
import android.content.SharedPreferences;

import app.callback.Callback;
import app.config.ConfigLoader;
import app.storage.FileStore;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.bean.Config;
import com.fongmi.android.tv.bean.Site;

import java.util.ArrayList;
import java.util.List;

/**
 * The config in use: the one holder of the loaded config, its sites (with the kept NAS sources)
 * and the home site.
 */
public final class ConfigManager {

    /**
     * Cached config. It is read and written only under the class lock, in get and set.
     */
    private static Config current;

    /** The id of the config in use, kept in the "config" preferences; 0 before any is chosen. */
    public static int getCid() {
        return prefs().getInt("cid", 0);
    }

    /** Loads config in the background; callback hears the outcome on the main thread. */
    public static void load(Config config, Callback callback) {
        ConfigLoader.shared.load(config, callback);
    }

    /** The config in use; after a restart it is read back from the cached copy. */
    public static synchronized Config get() {
        // Returns the cached config. Otherwise it looks the config up by id and returns null,
        // without caching, when none matches.
        if (current != null) return current;
        Config config = Config.find(getCid());
        if (config == null) return null;
        try {
            // The site list is restored from the cache file, not fetched anew.
            config.setSites(FileStore.read(FileStore.cacheFile()));
        } catch (Exception e) {
            // no usable cached copy: the config has no sites until it is loaded again
        }
        // Cached only after the lookup succeeds, so later calls skip it.
        return current = config;
    }

    public static synchronized void set(Config config) {
        current = config;
    }

    /** The config's sites followed by the kept NAS sources. */
    public static List<Site> getSites() {
        List<Site> sites = new ArrayList<>();
        Config config = get();
        // A null config still yields the NAS sources.
        if (config != null) sites.addAll(config.getSites());
        sites.addAll(Site.getAll());
        return sites;
    }

    public static Site getSite(String key) {
        // First match wins, so a config site shadows a NAS source with the same key. The list is
        // rebuilt on every call.
        for (Site site : getSites()) if (site.getKey().equals(key)) return site;
        return null;
    }

    /** The chosen home site (pref "home" of the "config" preferences), else the first site, else null. */
    public static Site getHome() {
        Site site = getSite(prefs().getString("home", ""));
        // Falls back to the first site when the saved key no longer matches any site.
        if (site != null) return site;
        List<Site> sites = getSites();
        return sites.isEmpty() ? null : sites.get(0);
    }

    public static void setHome(Site site) {
        // apply writes in the background. A null site throws before anything is saved.
        prefs().edit().putString("home", site.getKey()).apply();
    }

    private static SharedPreferences prefs() {
        return App.instance.getSharedPreferences("config", Context.MODE_PRIVATE);
    }
}
