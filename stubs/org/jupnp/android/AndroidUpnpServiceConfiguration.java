package org.jupnp.android;

import org.jupnp.DefaultUpnpServiceConfiguration;

/**
 * Stand-in for org.jupnp.android's configuration (not served): org.jupnp's own default
 * configuration, allowed on Android, on the network interfaces it finds and any free ports.
 */
public class AndroidUpnpServiceConfiguration extends DefaultUpnpServiceConfiguration {

    public AndroidUpnpServiceConfiguration() {
        super(0, 0, false);
    }
}
