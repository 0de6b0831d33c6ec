/*
 * Serves /action requests by starting the matching config load or sync, then blocks the request
 * thread on a future that the callbacks or a main-thread task complete. A request is answered only
 * once that work finishes or sixty seconds pass.
 */
package app.task;

import app.callback.Callback;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.bean.Config;
import com.fongmi.android.tv.bean.History;
import com.fongmi.android.tv.bean.Keep;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;

import setting.ConfigManager;

/**
 * The local server's replies to other devices, on /action with parameter do: push
 * (type vod, live or wall, url) loads a pushed config, source (name, url) adds a config source,
 * sync (type history or keep, list, others, force) merges received history or keeps. create makes
 * a plain text reply.
 */
public final class ResponseMessages {

    public static Response create(String text, boolean ok) {
        return NanoHTTPD.newFixedLengthResponse(ok ? Response.Status.OK : Response.Status.INTERNAL_ERROR, "text/plain; charset=utf-8", text);
    }

    public Response serve(IHTTPSession session) {
        // Any other path gets a 404 before the body is read.
        if (!"/action".equals(session.getUri())) return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "not found");
        try {
            // The body is parsed before getParms so that the form fields of a POST join the query
            // parameters.
            session.parseBody(new HashMap<>());
            Map<String, String> params = session.getParms();
            // valueOf turns a missing do into the text null, which falls through to the
            // unknown-action reply.
            String action = String.valueOf(params.get("do"));
            CompletableFuture future = new CompletableFuture();
            switch (action) {
                case "push":
                    String type = String.valueOf(params.get("type"));
                    // Type vod maps to 0 and live to 1; anything else, including a missing type,
                    // maps to 2.
                    ConfigManager.load(Config.find(params.get("url")), new ConfigPushCallback(this, future, type.equals("vod") ? 0 : type.equals("live") ? 1 : 2));
                    break;
                case "source":
                    ConfigManager.load(Config.find(params.get("url")), new ActionCallback(this, future, params.get("name")));
                    break;
                case "sync":
                    // Only the exact text true forces the merge. A missing others is read as an
                    // empty JSON array.
                    boolean force = "true".equals(params.get("force"));
                    Callback callback = "keep".equals(params.get("type"))
                            ? new KeepSyncCallback(force, Keep.arrayFrom(params.get("list")), Keep.arrayFrom(params.getOrDefault("others", "[]")))
                            : new HistorySyncCallback(force, ConfigManager.getCid(), History.arrayFrom(params.get("list")));
                    // The merge runs on the main thread while the request thread waits below for
                    // its reply.
                    App.post(() -> {
                        callback.onSuccess();
                        future.complete(create("synced", true));
                    });
                    break;
                default:
                    return create("unknown action: " + action, false);
            }
            // A timeout or failure here goes to the catch, which logs it on the main thread and
            // answers with the exception text as a 500.
            return (Response) future.get(60, TimeUnit.SECONDS);
        } catch (Exception e) {
            App.post(new ErrorLogTask(e, 0));
            return create(e.toString(), false);
        }
    }
}
