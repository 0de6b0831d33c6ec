package J0;

/**
 * A canvas a subtitle painter draws on.
 */
public interface SubtitleCanvas {
}
