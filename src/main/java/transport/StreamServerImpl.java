/*
 * Serves org.jupnp's HTTP side on one local address: init starts a NanoHTTPD server whose every
 * request goes through respond, which rebuilds it as a StreamRequestMessage, runs it through the
 * router's protocol factory inside a UpnpStream and turns the answer back into a NanoHTTPD reply.
 * getPort needs init to have run first and reports the bound port, so a configured 0 shows up as
 * the port the socket picked.
 */
package transport;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jupnp.model.message.Connection;
import org.jupnp.model.message.StreamRequestMessage;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.model.message.UpnpHeaders;
import org.jupnp.model.message.UpnpMessage;
import org.jupnp.model.message.UpnpRequest;
import org.jupnp.transport.Router;
import org.jupnp.transport.spi.InitializationException;
import org.jupnp.transport.spi.StreamServer;
import org.jupnp.transport.spi.UpnpStream;

/**
 * Answers UPnP HTTP requests (descriptors, SOAP actions) on one address with a small NanoHTTPD
 * server: each request is processed by org.jupnp's protocols as a UpnpStream.
 */
public final class StreamServerImpl implements StreamServer<StreamServerConfig> {

    private final StreamServerConfig configuration;
    private NanoHTTPD server;

    public StreamServerImpl(StreamServerConfig configuration) {
        this.configuration = configuration;
    }

    @Override
    public synchronized void init(InetAddress address, Router router) throws InitializationException {
        server = new NanoHTTPD(address.getHostAddress(), configuration.getListenPort()) {
            @Override
            public Response serve(IHTTPSession session) {
                return respond(session, address, router);
            }
        };
        try {
            // The true flag makes NanoHTTPD's threads daemons, so they do not keep the process
            // alive.
            server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            throw new InitializationException("Could not start the stream server on " + address, e);
        }
    }

    private static NanoHTTPD.Response respond(NanoHTTPD.IHTTPSession session, InetAddress local, Router router) {
        try {
            UpnpRequest.Method method = UpnpRequest.Method.getByHttpName(session.getMethod().name());
            String query = session.getQueryParameterString();
            // The query string is put back onto the path, since NanoHTTPD hands it over apart;
            // with no query the path is used as is.
            StreamRequestMessage request = new StreamRequestMessage(method, URI.create(session.getUri() + (query == null ? "" : "?" + query)));
            Map<String, List<String>> headers = new LinkedHashMap<>();
            // NanoHTTPD gives one value per header name, so each becomes a single-element list.
            for (Map.Entry<String, String> header : session.getHeaders().entrySet()) headers.put(header.getKey(), List.of(header.getValue()));
            request.setHeaders(new UpnpHeaders(headers));
            String length = session.getHeaders().get("content-length");
            // A body is read only when content-length is positive; a non-numeric length throws and
            // ends up as a 500 reply.
            if (length != null && Integer.parseInt(length) > 0) {
                byte[] body = new byte[Integer.parseInt(length)];
                // readFully blocks until exactly length bytes arrive, failing if the stream ends
                // early.
                new DataInputStream(session.getInputStream()).readFully(body);
                if (request.isContentTypeMissingOrText()) request.setBodyCharacters(body);
                else request.setBody(UpnpMessage.BodyType.BYTES, body);
            }
            InetAddress remote = InetAddress.getByName(session.getRemoteIpAddress());
            // The connection reports the client's and the server's addresses to the protocols and
            // always counts as open.
            request.setConnection(new Connection() {
                public boolean isOpen() {
                    return true;
                }

                public InetAddress getRemoteAddress() {
                    return remote;
                }

                public InetAddress getLocalAddress() {
                    return local;
                }
            });
            // run is empty because process handles the request synchronously on NanoHTTPD's
            // thread.
            StreamResponseMessage response = new UpnpStream(router.getProtocolFactory()) {
                public void run() {
                }
            }.process(request);
            // No response from the protocols means nothing handles that request, answered as 404
            // with an empty body.
            if (response == null) return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "");
            byte[] body = !response.hasBody() ? new byte[0] : response.getBodyType() == UpnpMessage.BodyType.STRING ? response.getBodyString().getBytes(response.getContentTypeCharset()) : response.getBodyBytes();
            // A custom status carries org.jupnp's code and message as they are, not limited to
            // NanoHTTPD's Status values.
            NanoHTTPD.Response reply = NanoHTTPD.newFixedLengthResponse(status(response.getOperation().getStatusCode(), response.getOperation().getStatusMessage()),
                    response.getContentTypeHeader() == null ? null : response.getContentTypeHeader().getString(), new ByteArrayInputStream(body), body.length);
            for (Map.Entry<String, List<String>> header : response.getHeaders().entrySet()) {
                // Content type and length come from the fixed-length response itself, so copying
                // them would send them twice; repeated header values are joined with commas.
                if (!header.getKey().equalsIgnoreCase("content-type") && !header.getKey().equalsIgnoreCase("content-length")) reply.addHeader(header.getKey(), String.join(",", header.getValue()));
            }
            return reply;
        } catch (Exception e) {
            // Any failure, from parsing to processing, becomes a 500 with the exception's text.
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.INTERNAL_ERROR, NanoHTTPD.MIME_PLAINTEXT, String.valueOf(e));
        }
    }

    private static NanoHTTPD.Response.IStatus status(int code, String message) {
        return new NanoHTTPD.Response.IStatus() {
            public String getDescription() {
                return code + " " + message;
            }

            public int getRequestStatus() {
                return code;
            }
        };
    }

    @Override
    public synchronized int getPort() {
        return server.getListeningPort();
    }

    @Override
    public synchronized void stop() {
        // Stopping before init does nothing.
        if (server != null) server.stop();
    }

    @Override
    public StreamServerConfig getConfiguration() {
        return configuration;
    }

    /** NanoHTTPD serves on its own threads; nothing is left to run here. */
    @Override
    public void run() {
    }
}
