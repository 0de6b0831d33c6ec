package p0;

/**
 * A byte array read from a position up to a limit.
 */
public final class ByteReader {
    public byte[] data;
    public int position;
    public int limit;

    /**
     * position starts at 0; a limit below data.length leaves the trailing bytes unread.
     */
    public ByteReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public ByteReader(byte[] data) {
        this(data, data.length);
    }

    /**
     * Limit 10 and position 4 leave 6; the value turns negative once position passes limit.
     */
    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    /** Copies length bytes from the position to dst at offset, and moves past them. */
    public void copyTo(int offset, int length, byte[] dst) {
        // Throws IndexOutOfBoundsException if either range runs past its array, and position then
        // stays put.
        System.arraycopy(data, position, dst, offset, length);
        position += length;
    }

    /**
     * Takes limit before data, the reverse of the constructor's order.
     */
    public void reset(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }
}
