package spider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the site script engine's reader (what a site's spider() gives): it answers a
 * site's calls with the sites' JSON. Only the file readers of NAS sources are here; each lists
 * a folder of its source, folders as items tagged "folder" whose id is their path, and reads a
 * live list kept on it.
 */
public abstract class Spider {

    /** One name in a folder. */
    public static final class Entry {
        final String name;
        final boolean folder;

        public Entry(String name, boolean folder) {
            this.name = name;
            this.folder = folder;
        }
    }

    /** The names in the folder at path ("" is the source's root). */
    protected abstract List<Entry> list(String path) throws Exception;

    /** The address a player opens for the file at path. */
    protected abstract String url(String path);

    /** The bytes of the file at path. */
    protected abstract byte[] read(String path) throws Exception;

    /** A live list kept on the source: the text of the file at path. */
    public String liveContent(String path) {
        try {
            return new String(read(path), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String homeContent(boolean filter) throws Exception {
        return categoryContent("", "1", filter, null);
    }

    public String categoryContent(String tid, String pg, boolean filter, Map<String, String> extend) throws Exception {
        JSONArray items = new JSONArray();
        for (Entry entry : list(tid)) items.put(item(tid.isEmpty() ? entry.name : tid + "/" + entry.name, entry.name, entry.folder));
        return new JSONObject().put("list", items).toString();
    }

    public String detailContent(List<String> ids) throws Exception {
        String path = ids.get(0);
        return new JSONObject().put("list", new JSONArray().put(item(path, path.substring(path.lastIndexOf('/') + 1), false))).toString();
    }

    /** Names in the root that contain the keyword. */
    public String searchContent(String key, boolean quick) throws Exception {
        JSONArray items = new JSONArray();
        for (Entry entry : list("")) {
            if (entry.name.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT))) items.put(item(entry.name, entry.name, entry.folder));
        }
        return new JSONObject().put("list", items).toString();
    }

    private JSONObject item(String path, String name, boolean folder) throws JSONException {
        JSONObject item = new JSONObject().put("vod_id", path).put("vod_name", name).put("vod_tag", folder ? "folder" : "file");
        if (!folder) item.put("vod_play_from", "NAS").put("vod_play_url", name + "$" + url(path));
        return item;
    }
}
