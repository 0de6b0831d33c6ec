package app.config;

import android.net.Uri;
import app.callback.Callback;
import app.events.DispatchTask;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.bean.Config;
import com.fongmi.android.tv.utils.TaskUtil;

import net.HttpClients;

import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a config: each load gets a new generation and runs as DispatchTask type 8, which fetches
 * the text (http(s), file or content URL), caches it, parses it and reports to the callback.
 */
public final class ConfigLoader {

    public static final ConfigLoader shared = new ConfigLoader();

    public final AtomicInteger generation = new AtomicInteger();
    public volatile Config config;
    public volatile boolean loading;
    private volatile String content;

    public void load(Config config, Callback callback) {
        this.config = config;
        loading = true;
        // incrementAndGet gives each load a distinct, increasing token, even when loads are
        // started from several threads.
        int token = generation.incrementAndGet();
        TaskUtil.execute(new DispatchTask(this, token, callback, 8));
    }

    /** The config's text; an http answer other than 2xx fails with its status. */
    public String fetchContent() throws IOException {
        String url = config.getUrl();
        // A null or empty URL fails here, before any request or file access.
        if (url == null || url.isEmpty()) throw new IOException("no config URL");
        if (url.startsWith("http://") || url.startsWith("https://")) {
            // try-with-resources closes the response and its body on every path, including the
            // status failure below.
            try (Response response = HttpClients.client().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                // The text is kept in content, because parse reads it from there later.
                return content = response.body().string();
            }
        }
        Uri uri = url.startsWith("/") ? Uri.fromFile(new java.io.File(url)) : Uri.parse(url);
        try (InputStream in = App.instance.getContentResolver().openInputStream(uri)) {
            return content = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public void parse(Config config) throws JSONException {
        // The text comes from the last fetch, not from the config argument, so fetchContent must
        // run first.
        config.setSites(content);
    }

    public void finish() {
        loading = false;
    }
}
