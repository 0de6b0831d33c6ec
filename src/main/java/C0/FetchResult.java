package C0;

/**
 * A license response held in memory.
 */
public final class FetchResult {
    public final byte[] bytes;

    public FetchResult(byte[] bytes) {
        this.bytes = bytes;
    }
}
