/*
 * Immutable record of a named span given by offset and length, with a flag marking it hidden.
 */
package app.media;

public final class Region {

    public final boolean hidden;
    public final long length, offset;
    public final String name;

    public Region(long offset, long length, String name, boolean hidden) {
        this.name = name;
        this.hidden = hidden;
        this.offset = offset;
        this.length = length;
    }
}
