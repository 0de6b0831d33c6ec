package m0;

import androidx.media3.common.Format;

import java.util.List;

/**
 * The parts of a media3 Format the subtitle factory reads: sample MIME type and initialization
 * data.
 */
public final class w_2 {
    public final String o;
    public final List<byte[]> r;

    public w_2(Format format) {
        this.o = format.sampleMimeType;
        this.r = format.initializationData;
    }
}
