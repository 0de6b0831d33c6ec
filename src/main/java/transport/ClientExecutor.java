package transport;

import java.util.concurrent.ExecutorService;

import org.jupnp.transport.spi.AbstractStreamClientConfiguration;

/**
 * The stream client's settings: the executor its requests run on, with org.jupnp's timeouts.
 */
public final class ClientExecutor extends AbstractStreamClientConfiguration {

    public ClientExecutor(ExecutorService executor) {
        // Only the executor is given, so timeouts stay at org.jupnp's defaults.
        super(executor);
    }
}
