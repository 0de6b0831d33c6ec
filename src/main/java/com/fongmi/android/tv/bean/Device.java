package com.fongmi.android.tv.bean;

import org.jupnp.model.meta.RemoteDevice;

/**
 * A DLNA renderer seen on the network: its unique id, friendly name and address.
 */
public final class Device {
    public final String uuid;
    public final String name;
    public final String ip;

    public Device(String uuid, String name, String ip) {
        this.uuid = uuid;
        this.name = name;
        this.ip = ip;
    }

    public static Device get(RemoteDevice device) {
        // uuid is the UDN's identifier string, and ip is the host part of the descriptor URL.
        return new Device(device.getIdentity().getUdn().getIdentifierString(), device.getDetails().getFriendlyName(),
                device.getIdentity().getDescriptorURL().getHost());
    }
}
