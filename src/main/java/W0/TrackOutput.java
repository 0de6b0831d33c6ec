package W0;

import androidx.media3.common.util.ParsableByteArray;

import m0.SwitchBinding;

import p0.ByteReader;

/**
 * media3's track output that also takes the app's format and byte reader.
 */
public interface TrackOutput extends androidx.media3.extractor.TrackOutput {
    default void format(SwitchBinding format) {
        format(format.format);
    }

    /** Writes length bytes from the reader's position, and moves past them. */
    default void sampleData(int length, ByteReader data) {
        // Wraps the reader's array up to data.limit and starts at its position. skipBytes then
        // moves the reader by the same length so the two stay in step.
        ParsableByteArray bytes = new ParsableByteArray(data.data, data.limit);
        bytes.setPosition(data.position);
        sampleData(bytes, length);
        data.skipBytes(length);
    }
}
