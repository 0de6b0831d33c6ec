package net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The app's shared HTTP client, and copies of it with other timeouts.
 */
public final class HttpClients {

    private static final OkHttpClient client = new OkHttpClient();

    public static OkHttpClient client() {
        return client;
    }

    /**
     * Each call builds a new client that shares the shared client's pool and dispatcher; only the
     * connect, read and write timeouts differ.
     */
    public static OkHttpClient withTimeout(long millis) {
        return client.newBuilder().connectTimeout(millis, TimeUnit.MILLISECONDS).readTimeout(millis, TimeUnit.MILLISECONDS).writeTimeout(millis, TimeUnit.MILLISECONDS).build();
    }
}
