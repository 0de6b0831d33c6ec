package util;

/**
 * A scratch buffer of fixed size for parsing.
 */
public final class ParsableBuffer {
    public final byte[] data;

    public ParsableBuffer(int limit) {
        // Zero-filled and never resized; limit is the most one parse can hold.
        this.data = new byte[limit];
    }
}
