package spider;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import fi.iki.elonen.NanoHTTPD;

/**
 * Stand-in for the site script engine's reader (what a site's spider() gives): it answers a
 * site's calls with the sites' JSON. Only the file readers of NAS sources are here; each lists
 * a folder of its source, folders as items tagged "folder" whose id is their path, and reads a
 * live list kept on it. A file plays from the stand-in's own plain HTTP server on 127.0.0.1,
 * which streams it through the reader (a Range request from its asked byte on).
 */
public abstract class Spider {

    /** The readers whose files the server serves, at /<index>/<path>. */
    private static final List<Spider> SERVED = new CopyOnWriteArrayList<>();

    private static final NanoHTTPD SERVER = new NanoHTTPD("127.0.0.1", 0) {
        @Override
        public Response serve(IHTTPSession session) {
            String[] parts = session.getUri().substring(1).split("/", 2);
            String range = session.getHeaders().get("range");
            long offset = range == null ? 0 : Long.parseLong(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            try {
                Opened file = SERVED.get(Integer.parseInt(parts[0])).open(parts[1], offset);
                Response response = newFixedLengthResponse(range == null ? Response.Status.OK : Response.Status.PARTIAL_CONTENT, getMimeTypeForFile(parts[1]), file.in, file.length - offset);
                if (range != null) response.addHeader("Content-Range", "bytes " + offset + "-" + (file.length - 1) + "/" + file.length);
                return response;
            } catch (Exception e) {
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e.getMessage()));
            }
        }
    };

    /** A file opened from an offset on, and its whole length. */
    protected static final class Opened {
        final InputStream in;
        final long length;

        Opened(InputStream in, long length) {
            this.in = in;
            this.length = length;
        }
    }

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

    /** The file at path from offset on. */
    protected abstract Opened open(String path, long offset) throws Exception;

    /** The bytes of the file at path. */
    protected byte[] read(String path) throws Exception {
        try (InputStream in = open(path, 0).in) {
            return in.readAllBytes();
        }
    }

    /** The address a player opens for the file at path: the server, started on first use. */
    private String url(String path) throws IOException {
        synchronized (SERVED) {
            if (!SERVER.isAlive()) SERVER.start();
            if (!SERVED.contains(this)) SERVED.add(this);
            return "http://127.0.0.1:" + SERVER.getListeningPort() + "/" + SERVED.indexOf(this) + "/" + Uri.encode(path, "/");
        }
    }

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

    private JSONObject item(String path, String name, boolean folder) throws Exception {
        JSONObject item = new JSONObject().put("vod_id", path).put("vod_name", name).put("vod_tag", folder ? "folder" : "file");
        if (!folder) item.put("vod_play_from", "NAS").put("vod_play_url", name + "$" + url(path));
        return item;
    }
}
