package C0;

/**
 * A DRM key request: its data and license server url.
 */
public final class w_2 {
    public final byte[] data;
    public final String url;

    public w_2(byte[] data, String url) {
        this.data = data;
        this.url = url;
    }
}
