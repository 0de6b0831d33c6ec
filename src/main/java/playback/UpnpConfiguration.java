/*
 * Configures jUPnP on Android with custom stream transport and an exclusive service type. The
 * client runs on the configuration's synchronous protocol executor, the server listens on the port
 * from the network address factory, and AVTransport version 1 is the only exclusive service type
 * returned.
 */
package playback;

import transport.ClientExecutor;
import transport.StreamClientImpl;
import transport.StreamServerConfig;
import transport.StreamServerImpl;

import org.jupnp.android.AndroidUpnpServiceConfiguration;
import org.jupnp.model.types.ServiceType;
import org.jupnp.model.types.UDAServiceType;
import org.jupnp.transport.spi.NetworkAddressFactory;
import org.jupnp.transport.spi.StreamClient;
import org.jupnp.transport.spi.StreamServer;

public final class UpnpConfiguration extends AndroidUpnpServiceConfiguration {
    @Override
    public StreamClient createStreamClient() {
        return new StreamClientImpl(new ClientExecutor(getSyncProtocolExecutorService()));
    }

    @Override
    public StreamServer createStreamServer(NetworkAddressFactory networkAddressFactory) {
        return new StreamServerImpl(new StreamServerConfig(networkAddressFactory.getStreamListenPort()));
    }

    @Override
    public ServiceType[] getExclusiveServiceTypes() {
        return new ServiceType[]{new UDAServiceType("AVTransport", 1)};
    }
}
