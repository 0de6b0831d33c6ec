/*
 * Plugs okhttp into org.jupnp's stream client: createRequest turns each outgoing UPnP message into
 * an okhttp Call, createCallable executes that call and turns the HTTP reply back into a UPnP
 * response, and abort cancels it. One OkHttpClient, built once with the configuration's timeout,
 * serves every request.
 */
package transport;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jupnp.model.message.StreamRequestMessage;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.model.message.UpnpHeaders;
import org.jupnp.model.message.UpnpMessage;
import org.jupnp.model.message.UpnpResponse;
import org.jupnp.transport.spi.AbstractStreamClient;

/**
 * Sends UPnP HTTP requests (descriptors, SOAP actions, subscriptions) with okhttp.
 */
public final class StreamClientImpl extends AbstractStreamClient<ClientExecutor, Call> {

    private final ClientExecutor configuration;
    private final OkHttpClient client;

    public StreamClientImpl(ClientExecutor configuration) {
        this.configuration = configuration;
        // callTimeout bounds the whole call, from connecting through reading the body, by the
        // configured seconds.
        this.client = new OkHttpClient.Builder().callTimeout(configuration.getTimeoutSeconds(), TimeUnit.SECONDS).build();
    }

    @Override
    protected Call createRequest(StreamRequestMessage message) {
        Request.Builder builder = new Request.Builder().url(message.getOperation().getURI().toString());
        for (Map.Entry<String, List<String>> header : message.getHeaders().entrySet()) {
            // addHeader keeps every value of a repeated header instead of replacing earlier ones.
            for (String value : header.getValue()) builder.addHeader(header.getKey(), value);
        }
        RequestBody body = null;
        if (message.hasBody()) {
            String type = message.getContentTypeHeader() == null ? null : message.getContentTypeHeader().getString();
            // String bodies are encoded with the charset named by the content type; a missing
            // content type gives a body with no media type.
            byte[] bytes = message.getBodyType() == UpnpMessage.BodyType.STRING ? message.getBodyString().getBytes(message.getContentTypeCharset()) : message.getBodyBytes();
            body = RequestBody.create(bytes, type == null ? null : MediaType.parse(type));
        }
        // The body stays null when the message has none, which okhttp requires for GET and HEAD.
        return client.newCall(builder.method(message.getOperation().getHttpMethodName(), body).build());
    }

    @Override
    protected Callable<StreamResponseMessage> createCallable(StreamRequestMessage message, Call call) {
        return () -> {
            // try-with-resources closes the response and its body once read.
            try (Response response = call.execute()) {
                StreamResponseMessage result = new StreamResponseMessage(new UpnpResponse(response.code(), response.message()));
                result.setHeaders(new UpnpHeaders(response.headers().toMultimap()));
                byte[] bytes = response.body().bytes();
                // A missing or textual content type keeps the body as characters; an empty body
                // leaves the message without one.
                if (bytes.length > 0 && result.isContentTypeMissingOrText()) result.setBodyCharacters(bytes);
                else if (bytes.length > 0) result.setBody(UpnpMessage.BodyType.BYTES, bytes);
                return result;
            }
        };
    }

    @Override
    protected void abort(Call call) {
        // Cancelling makes a blocked execute fail with an IOException.
        call.cancel();
    }

    @Override
    protected boolean logExecutionException(Throwable t) {
        return false;
    }

    @Override
    public void stop() {
        client.dispatcher().executorService().shutdown();
    }

    @Override
    public ClientExecutor getConfiguration() {
        return configuration;
    }
}
