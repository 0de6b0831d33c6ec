package app.subtitle.stub;

import com.google.android.material.shape.MaterialShapeDrawable;

import U3.ButtonHolder;

/**
 * A material shape drawable whose corner sizes (propertyValues) are animated, and which may back
 * a button (buttonHolder).
 */
public class ShapedDrawable extends MaterialShapeDrawable {
    public final DrawableState state;
    public float[] propertyValues;
    public ButtonHolder buttonHolder;
    public boolean fromConstantState;
    public boolean stateDirty;

    public ShapedDrawable(DrawableState state) {
        super(state.shape);
        this.state = state;
    }

    @Override
    public ConstantState getConstantState() {
        // Drawables made from this state share it, and with it the shape.
        return state;
    }

    /** The largest animated corner size, 0 without animated corners. */
    public float getAnimatedSize() {
        float size = 0;
        // Negative sizes count as 0, the start value; for example, {2, 5, 3} gives 5.
        if (propertyValues != null) for (float v : propertyValues) size = Math.max(size, v);
        return size;
    }
}
