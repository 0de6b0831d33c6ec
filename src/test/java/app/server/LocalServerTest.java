/*
 * Starts a JDK HttpServer on loopback that serves a one-site config at /config.json and a 404
 * everywhere else, then starts the app's local server on a free port. Each test sends /action
 * requests with do=push, source or sync and checks both the text reply and the state left in the
 * app. The request helper runs each call on a background future while the test thread keeps idling
 * the Robolectric main looper, so any work the local server posts to the main thread can run
 * before the reply is read.
 */
package app.server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.bean.History;
import com.fongmi.android.tv.ui.activity.VodActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import setting.ConfigManager;

/** Requests to the app's local server, with configs served from 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class LocalServerTest {

    /**
     * Recreated for every test in serve and stopped in stop.
     */
    private HttpServer server;
    /**
     * Scheme, host and the port the OS chose; the tests append /config.json or /missing.json to
     * it.
     */
    private String base;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"sites\":[{\"key\":\"a\",\"name\":\"站A\",\"type\":1,\"api\":\"x\"}]}".getBytes(StandardCharsets.UTF_8);
            boolean found = exchange.getRequestURI().getPath().equals("/config.json");
            // A length of -1 tells HttpExchange that no body follows, which is what the 404 path
            // sends.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            if (found) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Borrows a free port and closes it again at the end of the try block, so the local server
        // can bind it from the stored server_port preference.
        try (ServerSocket socket = new ServerSocket(0)) {
            PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putString("server_port", String.valueOf(socket.getLocalPort())).apply();
        }
        // Runs before ensureStarted so each test begins with ConfigManager set to null rather than
        // with a config left by an earlier test.
        ConfigManager.set(null);
        LocalServer.shared.ensureStarted();
    }

    @After
    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    /** GETs /action with query on the local server and answers "status text", idling the main thread meanwhile. */
    private static String request(String query) throws Exception {
        // supplyAsync runs the blocking HTTP call on another thread, keeping this thread free to
        // idle the main looper.
        CompletableFuture<String> reply = CompletableFuture.supplyAsync(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + LocalServer.shared.getListeningPort() + "/action?" + query).openConnection();
                // HttpURLConnection.getInputStream throws for codes of 400 and above, so those
                // replies are read from the error stream instead.
                InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
                return connection.getResponseCode() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (Exception e) {
                // Turns a failure into text so it shows up in the assertion message rather than as
                // an exception.
                return e.toString();
            }
        });
        // Waits at most 500 rounds of 20 ms, about ten seconds, idling the looper in every round.
        for (int i = 0; i < 500 && !reply.isDone(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle runs any main-thread work posted along with the reply, such as view
        // updates, before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns "no reply" if the future has still not finished when the wait runs out.
        return reply.getNow("no reply");
    }

    private static String encode(String text) throws Exception {
        // Form encoding keeps the Chinese names and the nested URL with its colon and slashes
        // intact inside the query.
        return URLEncoder.encode(text, "UTF-8");
    }

    @Test
    public void pushLoadsConfigAndScreenReloads() throws Exception {
        // The activity is built before the push so the test can check that its url and status
        // views pick up the new config.
        VodActivity activity = Robolectric.buildActivity(VodActivity.class).setup().get();
        assertEquals("200 vod config pushed", request("do=push&type=vod&url=" + encode(base + "/config.json")));
        assertEquals(base + "/config.json", ConfigManager.get().getUrl());
        assertEquals(base + "/config.json", activity.url.getText().toString());
        assertEquals("配置已加载：1 个站点", activity.status.getText().toString());

        assertEquals("500 live config push failed: 配置加载失败：HTTP 404", request("do=push&type=live&url=" + encode(base + "/missing.json")));
    }

    @Test
    public void addSourceRepliesWithName() throws Exception {
        assertEquals("200 added: 家里", request("do=source&name=" + encode("家里") + "&url=" + encode(base + "/config.json")));
    }

    @Test
    public void syncMergesHistory() throws Exception {
        // History entry template with siteKey, vodId, vodName and createTime.
        String item = "{\"siteKey\":\"a\",\"vodId\":\"%s\",\"vodName\":\"%s\",\"createTime\":%d}";
        assertEquals("200 synced", request("do=sync&type=history&list=" + encode("[" + String.format(item, "1", "甲", 5) + "]")));
        // The second sync repeats vodId 1 under the name 旧 with createTime 1 and adds vodId 2. The
        // result keeps 甲, whose createTime 5 is larger, and adds 乙, giving two items.
        assertEquals("200 synced", request("do=sync&type=history&list=" + encode("[" + String.format(item, "1", "旧", 1) + "," + String.format(item, "2", "乙", 1) + "]")));
        List<History> items = History.get();
        assertEquals(2, items.size());
        assertEquals("甲", items.get(0).getVodName());
        assertEquals("乙", items.get(1).getVodName());
    }
}
