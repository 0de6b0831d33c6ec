package com.fongmi.android.tv.proxy;

/**
 * A proxy node the app keeps: a direct node goes out without the proxy core, any other runs
 * through the core and is reached at server:port. latency is the last test's result in ms, -1
 * while untested or not run, -2 when the probe failed.
 */
public class ProxyNode {

    public final String name;
    public final boolean direct;
    public final String server;
    public final int port;
    /**
     * Starts at -1 (untested); a probe result replaces it, so only values of zero and up are a
     * time in ms.
     */
    public long latency = -1;

    public ProxyNode(String name, boolean direct, String server, int port) {
        this.name = name;
        this.direct = direct;
        this.server = server;
        this.port = port;
    }

    public String getName() {
        return name;
    }
}
