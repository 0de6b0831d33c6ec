package O0;

/**
 * Walks the chunks of a media stream: next moves on, and the chunk's start and end times are
 * given in microseconds.
 */
public interface ChunkIterator {
    boolean next();

    long getChunkStartTimeUs();

    long getChunkEndTimeUs();

    void reset();
}
