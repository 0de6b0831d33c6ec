package L2;

import java.net.HttpURLConnection;

/**
 * An open HTTP connection.
 */
public final class a_2 {
    public final HttpURLConnection connection;

    public a_2(HttpURLConnection connection) {
        this.connection = connection;
    }
}
