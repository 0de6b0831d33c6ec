package A0;

import androidx.media3.common.C;

import p0.ByteReader;

/**
 * Data reader over the received packet bytes in buffer; it reports end of input once they are read.
 */
public final class ChunkQueue implements androidx.media3.common.DataReader {
    public final int kind;
    /**
     * Starts empty, so a read before any packet is stored ends input at once. It must hold a
     * ByteReader, since read casts it.
     */
    public Object buffer = new ByteReader(new byte[0]);

    public ChunkQueue(int kind) {
        this.kind = kind;
    }

    @Override
    public int read(byte[] target, int offset, int length) {
        ByteReader reader = (ByteReader) buffer;
        // Reads at most the bytes left; once none remain, the extractor is told the input has
        // ended.
        int count = Math.min(length, reader.bytesLeft());
        if (count == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        reader.copyTo(offset, count, target);
        return count;
    }
}
