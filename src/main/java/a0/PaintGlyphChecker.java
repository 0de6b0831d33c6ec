package a0;

import android.graphics.Paint;

/**
 * Glyph checker that asks a Paint; builderHolder keeps one StringBuilder per thread.
 */
public final class PaintGlyphChecker implements GlyphChecker {
    /**
     * Static, with no initial value: get() returns null until the thread sets one.
     */
    public static final ThreadLocal builderHolder = new ThreadLocal();
    public final Paint paint = new Paint();
}
