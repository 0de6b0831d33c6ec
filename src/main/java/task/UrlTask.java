package task;

import app.session.DanmakuBridge;

import net.HttpClients;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a URL off the main thread; kind says what the text is for (2: danmaku, shown on the open
 * video screen), and result holds it once fetched.
 */
public final class UrlTask implements Runnable {

    public final String url;
    public final int kind;
    /**
     * Volatile so other threads see the fetched text. It stays null until a fetch succeeds.
     */
    public volatile String result;

    public UrlTask(String url, int kind) {
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        try (Response response = HttpClients.client().newCall(new Request.Builder().url(url).build()).execute()) {
            result = response.body().string();
            // Read once into a local so a concurrent change cannot null it between the check and
            // the call.
            DanmakuBridge danmaku = DanmakuBridge.current;
            if (kind == 2 && danmaku != null) danmaku.load(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
