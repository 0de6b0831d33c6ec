/*
 * Immutable record of a named entry with its size and a flag marking it compressed.
 */
package app.media;

public final class FileEntry {

    public final boolean compressed;
    public final String name;
    public final long size;

    public FileEntry(String name, long size, boolean compressed) {
        this.name = name;
        this.compressed = compressed;
        this.size = size;
    }
}
