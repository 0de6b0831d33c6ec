package app.media2;

/**
 * Scores a codec for a format; 0 means unusable.
 */
public interface ScoreProvider {
    /**
     * Takes an untyped codec, so implementations must check its type themselves.
     */
    int getScore(Object codec);
}
