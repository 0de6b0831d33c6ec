package app.server;

import app.task.ResponseMessages;

import com.bumptech.glide.d_2;

import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;

/**
 * The app's local HTTP server, on every interface at the port kept under pref "server_port" (default
 * 9978). ResponseMessages answers its requests.
 */
public final class LocalServer extends NanoHTTPD {

    public static final LocalServer shared = new LocalServer();

    private final ResponseMessages messages = new ResponseMessages();

    private LocalServer() {
        super(port());
    }

    private static int port() {
        String port = d_2.getString("server_port");
        // A missing or empty pref gives 9978; a non-numeric value makes parseInt throw while
        // shared is built.
        return port == null || port.isEmpty() ? 9978 : Integer.parseInt(port);
    }

    /** Starts the server unless it is already running. */
    public synchronized void ensureStarted() throws IOException {
        // Synchronized so two callers cannot both see it stopped and start it twice; true runs it
        // on daemon threads.
        if (!isAlive()) start(SOCKET_READ_TIMEOUT, true);
    }

    @Override
    public Response serve(IHTTPSession session) {
        return messages.serve(session);
    }
}
