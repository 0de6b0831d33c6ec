/*
 * Wraps an already open HttpURLConnection so it can be passed around as one value.
 */
package L2;

import java.net.HttpURLConnection;

/**
 * An open HTTP connection.
 */
public final class HttpConnection {
    public final HttpURLConnection connection;

    public HttpConnection(HttpURLConnection connection) {
        this.connection = connection;
    }
}
