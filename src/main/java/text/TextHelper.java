package text;

import android.graphics.Typeface;
import android.view.View;

import com.google.android.material.internal.CollapsingTextHelper;

/**
 * The collapsing title text of a view and the typeface it is drawn with.
 */
public final class TextHelper {
    public final CollapsingTextHelper helper;
    public Typeface typeface;

    public TextHelper(View view) {
        this.helper = new CollapsingTextHelper(view);
    }

    /** True when typeface differs from the one in use. */
    public boolean updateTypeface(Typeface typeface) {
        // Compared by identity, so an equal but distinct Typeface counts as a change.
        if (this.typeface == typeface) {
            return false;
        }
        this.typeface = typeface;
        return true;
    }

    /** Draws the title with the current typeface. */
    public void refresh(boolean force) {
        // The typeface is set before recalculate so the new layout is measured with it.
        helper.setCollapsedTypeface(typeface);
        helper.recalculate(force);
    }
}
