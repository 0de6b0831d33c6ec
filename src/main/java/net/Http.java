package net;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads a text over the app's HTTP client; a failure or an answer other than 2xx is thrown
 * unchecked with its status.
 */
public final class Http {

    public static String string(String url, Map<String, String> headers) {
        // Headers.of throws on a null map or on a null header name or value.
        Request request = new Request.Builder().url(url).headers(Headers.of(headers)).build();
        // try-with-resources closes the response on every path, an error status included.
        try (Response response = HttpClients.client().newCall(request).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
            // Reads the whole body into memory, decoded by its declared charset or by UTF-8 when
            // none is declared.
            return response.body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
