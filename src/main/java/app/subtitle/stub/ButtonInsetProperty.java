/*
 * A float property that reads and writes one slot of a ShapedDrawable's propertyValues array,
 * chosen by index. When a write changes the value, it also moves the holder button's padding by
 * 11% of the drawable's animated size and redraws the drawable.
 */
package app.subtitle.stub;

import U3.ButtonHolder;

import com.google.android.material.button.MaterialButton;

public final class ButtonInsetProperty
        extends com.bumptech.glide.d_2 {
    /**
     * Slot in propertyValues that this property reads and writes; an index past the array's end
     * makes both accessors throw.
     */
    public final int index;

    public ButtonInsetProperty(int i) {
        this.index = i;
    }

    @Override
    public final float getValue(Object obj) {
        float[] values = ((ShapedDrawable) obj).propertyValues;
        if (values != null) {
            return values[this.index];
        }
        // With no array yet, reads report 0 and writes are dropped.
        return 0.0f;
    }

    @Override
    public final void setValue(Object obj, float value) {
        ShapedDrawable drawable = (ShapedDrawable) obj;
        float[] values = drawable.propertyValues;
        if (values != null) {
            int i = this.index;
            // Writing an equal value returns early, so the padding is not touched and nothing is
            // redrawn.
            if (values[i] != value) {
                values[i] = value;
                ButtonHolder holder = drawable.buttonHolder;
                if (holder != null) {
                    float size = drawable.getAnimatedSize();
                    MaterialButton materialButton = holder.button;
                    // Example: an animated size of 100 gives an inset of 11, since the cast
                    // truncates toward zero.
                    int inset = (int) (0.11f * size);
                    if (holder.shift != inset) {
                        // Left padding grows and right padding shrinks by the change since the
                        // last shift, so the total horizontal padding stays the same: a shift from
                        // 0 to 11 moves 11 px from right to left.
                        materialButton.setPadding(materialButton.getPaddingLeft() + inset - holder.shift, materialButton.getPaddingTop(), materialButton.getPaddingRight() - inset + holder.shift, materialButton.getPaddingBottom());
                        holder.shift = inset;
                        materialButton.invalidate();
                    }
                }
                drawable.invalidateSelf();
            }
        }
    }
}
