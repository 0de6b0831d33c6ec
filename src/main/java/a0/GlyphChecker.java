package a0;

/**
 * Tells whether the font can draw a character sequence.
 */
public interface GlyphChecker {
}
