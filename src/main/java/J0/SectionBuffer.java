package J0;

import androidx.media3.extractor.PositionHolder;

/**
 * The position a reader asks to continue from.
 */
public final class SectionBuffer {
    public final PositionHolder holder = new PositionHolder();
}
