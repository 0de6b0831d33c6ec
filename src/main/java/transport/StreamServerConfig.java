package transport;

import org.jupnp.transport.spi.StreamServerConfiguration;

/**
 * The port the stream server listens on (0 for any free one).
 */
public final class StreamServerConfig implements StreamServerConfiguration {

    /**
     * Handed to NanoHTTPD unchanged; 0 lets the socket pick a free port, which
     * StreamServerImpl.getPort then reports.
     */
    private final int port;

    public StreamServerConfig(int port) {
        this.port = port;
    }

    @Override
    public int getListenPort() {
        return port;
    }
}
