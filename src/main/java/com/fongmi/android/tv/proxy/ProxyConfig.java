package com.fongmi.android.tv.proxy;

import mihomo.Core;

/**
 * Drives the local proxy core: start runs it with the subscription config and one of its nodes,
 * serving an HTTP proxy on 127.0.0.1:18890. lastError is the core's last error, empty after a good
 * start.
 */
public final class ProxyConfig {

    public static final ProxyConfig instance = new ProxyConfig();

    public volatile String lastError = "";
    /** The node the core runs with, null while it is stopped. */
    public volatile String node;

    /**
     * Synchronized with stop, so a start and a stop never overlap.
     */
    public synchronized boolean start(String config, String nodeName) {
        try {
            // 18890 is the local proxy port.
            Core.start(config, nodeName, 18890);
            node = nodeName;
            lastError = "";
            LogStore.instance.add("start " + nodeName + ": ok");
            return true;
        } catch (Exception e) {
            // Clearing node on failure makes the next select try to start again, instead of taking
            // it as already running.
            node = null;
            // String.valueOf turns a null message into the text "null".
            lastError = String.valueOf(e.getMessage());
            LogStore.instance.add("start " + nodeName + ": " + lastError);
            return false;
        }
    }

    public synchronized void stop() {
        Core.stop();
        // Logs only when a node was running.
        if (node != null) LogStore.instance.add("stop " + node);
        node = null;
    }
}
