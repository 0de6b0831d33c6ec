package app.server;

import com.bumptech.glide.d_2;

import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

/**
 * The app's local HTTP server on 127.0.0.1, on the port kept under pref "server_port" (default
 * 9978). Its routes come with the remote control; so far it answers 404.
 */
public final class LocalServer extends NanoHTTPD {

    public static final LocalServer shared = new LocalServer();

    private LocalServer() {
        super("127.0.0.1", port());
    }

    private static int port() {
        String port = d_2.F("server_port");
        return port == null || port.isEmpty() ? 9978 : Integer.parseInt(port);
    }

    /** Starts the server unless it is already running. */
    public synchronized void ensureStarted() throws IOException {
        if (!isAlive()) start(SOCKET_READ_TIMEOUT, true);
    }
}
