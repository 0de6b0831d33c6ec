package com.fongmi.android.tv.proxy;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.events.RunnableTask;

import com.bumptech.glide.d_2;
import com.fongmi.android.tv.App;

import net.HttpClients;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.yaml.snakeyaml.Yaml;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import util.Logger;

/**
 * Keeps the proxy nodes with their last latencies, tests them and applies the one in use. The
 * nodes are the proxies the subscription config names; they and the name of the node in use are
 * kept in the "proxy" preferences.
 */
public class ProxyManager {

    /** The probe URL when the setting proxy_probe_url gives none. */
    public static final String PROBE_URL = "https://www.gstatic.com/generate_204";

    public volatile boolean testing;
    /** How many nodes the running test has done. */
    public final AtomicInteger progress = new AtomicInteger();
    /** How long the last test of all nodes took, in ms. */
    public long elapsed;
    private ArrayList<ProxyNode> nodes;
    private long started;
    private int total;

    public static String probeUrl() {
        // An empty or absent setting falls back to PROBE_URL.
        String url = d_2.getString("proxy_probe_url");
        return TextUtils.isEmpty(url) ? PROBE_URL : url;
    }

    public synchronized ArrayList<ProxyNode> getNodes() {
        // Loaded once. Every caller then shares this same list, so changes to its nodes are seen
        // by all.
        if (nodes == null) nodes = load();
        return nodes;
    }

    public synchronized void save(ArrayList<ProxyNode> list) {
        // The given list becomes the one in memory before it is written.
        nodes = list;
        JSONArray array = new JSONArray();
        try {
            // Latencies are written too, so they survive a restart.
            for (ProxyNode node : list) array.put(new JSONObject().put("name", node.name).put("direct", node.direct).put("server", node.server).put("port", node.port).put("latency", node.latency));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs().edit().putString("nodes", array.toString()).apply();
    }

    /**
     * Fetches the subscription at url, when one is given, into proxy_subscription_config and lists
     * the nodes the config names, each keeping its last latency. A failed fetch or a config that
     * cannot be read throws and changes nothing.
     */
    public void refresh(String url) throws IOException {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(App.instance);
        String config = settings.getString("proxy_subscription_config", "");
        // An empty url reuses the stored config. Any other url replaces it with what it serves.
        if (!url.isEmpty()) {
            try (Response response = HttpClients.withTimeout(10000L).newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx answer throws before any setting changes.
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
                config = response.body().string();
            }
        }
        // Parsed before anything is stored, so YAML that cannot be loaded throws and leaves the
        // settings as they were. Without a proxies list, this gives no nodes, and those are saved.
        ArrayList<ProxyNode> list = parse(config);
        for (ProxyNode node : list) {
            // Latency carries over by name. With duplicate old names, the last match wins.
            for (ProxyNode old : getNodes()) if (old.name.equals(node.name)) node.latency = old.latency;
        }
        // The url is saved even when empty.
        settings.edit().putString("proxy_subscription_url", url).putString("proxy_subscription_config", config).apply();
        save(list);
    }

    /** The proxies a subscription config names, with name, server and port; a direct entry is direct. */
    private static ArrayList<ProxyNode> parse(String config) {
        ArrayList<ProxyNode> list = new ArrayList<>();
        Object root = new Yaml().load(config);
        // Only a top-level map with a "proxies" list yields nodes.
        Object proxies = root instanceof Map ? ((Map<?, ?>) root).get("proxies") : null;
        if (!(proxies instanceof List)) return list;
        for (Object item : (List<?>) proxies) {
            // Entries that are not maps, or have no name, are skipped.
            if (!(item instanceof Map) || ((Map<?, ?>) item).get("name") == null) continue;
            Map<?, ?> proxy = (Map<?, ?>) item;
            Object port = proxy.get("port");
            // Direct only when type is exactly "direct". A missing server becomes "null", and a
            // port that is missing or not a number becomes 0.
            list.add(new ProxyNode(String.valueOf(proxy.get("name")), "direct".equals(proxy.get("type")), String.valueOf(proxy.get("server")), port instanceof Number ? ((Number) port).intValue() : 0));
        }
        return list;
    }

    /** The name of the node in use, null before one is selected. */
    public String getSelected() {
        return prefs().getString("node", null);
    }

    /** Puts the node in use: a direct node stops the core, any other runs it; false when it won't start. */
    public boolean select(ProxyNode node) {
        ProxyConfig core = ProxyConfig.instance;
        // The core is restarted only for a different node. Selecting the node already running
        // starts nothing.
        if (node.direct) core.stop();
        else if (!node.name.equals(core.node) && !core.start(d_2.getString("proxy_subscription_config"), node.name)) return false;
        // Stored only when the node is direct or the core runs it.
        prefs().edit().putString("node", node.name).apply();
        return true;
    }

    /** Selects the node with the lowest known latency; null when there is none or it won't start. */
    public ProxyNode autoSelect() {
        ProxyNode best = null;
        for (ProxyNode node : getNodes()) {
            // Only a latency above 0 counts, so failed (-1, -2) and untested nodes are never
            // picked. On ties, the first wins.
            if (node.latency > 0 && (best == null || node.latency < best.latency)) best = node;
        }
        // null also when a best node exists but fails to start.
        return best != null && select(best) ? best : null;
    }

    /** Tests the nodes in parallel and returns when all are done; an error leaves a node at -1. */
    public void testAll(ArrayList<ProxyNode> list) {
        started = System.currentTimeMillis();
        total = list.size();
        // At most 8 threads. The list must not be empty: a pool of 0 threads throws
        // IllegalArgumentException.
        ExecutorService pool = Executors.newFixedThreadPool(Math.min(list.size(), 8));
        // await returns only after list.size() count-downs.
        CountDownLatch latch = new CountDownLatch(list.size());
        for (ProxyNode node : list) {
            pool.execute(new RunnableTask(13, this, node, latch));
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller. The pool is still shut down below.
            Thread.currentThread().interrupt();
        } finally {
            // Queued tasks still finish. New ones are refused.
            pool.shutdown();
        }
    }

    public void finishTest() {
        // Measured from the start of the last testAll.
        elapsed = System.currentTimeMillis() - started;
        // Saves the kept node list, not necessarily the list that was tested.
        save(getNodes());
    }

    public void updateProgress() {
        // Shows done/total, for example "测速中 3/10".
        String text = "测速中 " + progress.get() + "/" + total;
        // The text is built now, so it shows the count at this moment, not when the post runs.
        App.post(() -> Logger.progress(null, text));
    }

    /** A direct node's latency: the probe URL fetched without the proxy, -2 when that fails. */
    public static long testDirect(ProxyNode node) {
        long start = System.currentTimeMillis();
        // A HEAD request, so no body is fetched.
        Request request = new Request.Builder().url(probeUrl()).head().build();
        try (Response response = HttpClients.withTimeout(3500L).newCall(request).execute()) {
            // At least 1, so a success always counts as above 0. A non-2xx answer gives -2.
            return response.isSuccessful() ? Math.max(1, System.currentTimeMillis() - start) : -2;
        } catch (Exception e) {
            // Any failure, including a timeout after 3500 ms, gives -2.
            return -2;
        }
    }

    /** A node's latency for a test of all nodes: a direct node's probe, or the time to connect to its server. */
    public static long measureLatency(ProxyNode node) throws IOException {
        if (node.direct) return testDirect(node);
        long start = System.currentTimeMillis();
        try (Socket socket = new Socket()) {
            // A 3500 ms connect timeout. A failure throws IOException to the caller.
            socket.connect(new InetSocketAddress(node.server, node.port), 3500);
        }
        // Only the TCP connect time to the server, not a request through the proxy. At least 1 ms.
        return Math.max(1, System.currentTimeMillis() - start);
    }

    private static ArrayList<ProxyNode> load() {
        ArrayList<ProxyNode> list = new ArrayList<>();
        try {
            // With no stored nodes this reads "[]", giving an empty list.
            JSONArray array = new JSONArray(prefs().getString("nodes", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                // name is required, and getString throws without it. The other fields default to
                // false, "" and 0.
                ProxyNode node = new ProxyNode(json.getString("name"), json.optBoolean("direct"), json.optString("server"), json.optInt("port"));
                // A missing latency reads as -1.
                node.latency = json.optLong("latency", -1);
                list.add(node);
            }
        } catch (JSONException e) {
            // One bad entry drops the whole list, not just that entry.
            list.clear();
        }
        return list;
    }

    private static SharedPreferences prefs() {
        return App.instance.getSharedPreferences("proxy", Context.MODE_PRIVATE);
    }
}
