/*
 * Immutable description of a named video span at an offset and size, tagged with a format string.
 */
package app.media;

public final class VideoFile {

    public final String format, name;
    public final long size, offset;

    public VideoFile(long offset, long size, String name, String format) {
        this.offset = offset;
        this.size = size;
        this.name = name;
        this.format = format;
    }

    @Override
    public final String toString() {

        // Values are inserted as they are, e.g. VideoFile{name='a.mp4', offset=0, size=10,
        // format='mp4'}; quotes inside a name are not escaped.
        return "VideoFile{" +
                "name='" +
                name +
                "', offset=" +
                offset +
                ", size=" +
                size +
                ", format='" +
                format +
                "'}";
    }
}
