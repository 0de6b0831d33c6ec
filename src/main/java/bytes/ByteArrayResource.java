package bytes;

import resource.ResourceHolder;

/**
 * Encoded bytes as a resource; releasing it frees nothing.
 */
public final class ByteArrayResource implements ResourceHolder {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        // Returns the array itself, so a caller's changes to it show in the resource.
        return bytes;
    }

    @Override
    public void release() {
    }
}
