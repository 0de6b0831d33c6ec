package O0;

/**
 * Walks the chunks of a media stream: next moves on, k and o give the chunk's start and end
 * times.
 */
public interface ChunkIterator {
    boolean next();

    long k();

    long o();

    void reset();
}
