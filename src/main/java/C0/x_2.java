package C0;

/**
 * A DRM provisioning request: its data and server url.
 */
public final class x_2 {
    public final byte[] data;
    public final String url;

    public x_2(byte[] data, String url) {
        this.data = data;
        this.url = url;
    }
}
