/*
 * Holds the drawing parameters that ShapedDrawable shares through Drawable.ConstantState, so
 * newDrawable can build further drawables from the same values. One constructor starts from a
 * shape with default values, and the other takes every field from another state. newDrawable
 * creates a ShapedDrawable on this state and sets its fromConstantState and stateDirty flags.
 */
package app.subtitle.stub;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.elevation.ElevationOverlayProvider;

/**
 * Shared state for ShapedDrawable. Copies share shape, elevationOverlay and the tint lists but get
 * their own bounds Rect, so changing one drawable's bounds leaves the others unchanged.
 */
public class DrawableState
        extends Drawable.ConstantState {
    public ShapeModel shape;
    public ElevationOverlayProvider elevationOverlay;
    public float cornerRadius;

    public ColorStateList backgroundTint;

    public ColorStateList strokeTint;

    public PorterDuff.Mode tintMode;

    public ColorStateList iconTint;
    /**
     * Alpha as an integer from 0 to 255, starting opaque at 255; the float alpha field below is
     * separate and starts at 1.
     */
    public int alphaValue;
    public float scale;


    public ColorStateList rippleTint;
    public float elevation;
    public float alpha;

    public int strokeWidth;
    public float inset;
    public int padding;
    public int flags;
    public Paint.Style strokeStyle;

    public DrawableState(ShapeModel shape) {
        // Defaults for a state built from a shape alone: no tints, SRC_IN tint mode, full scale
        // and alpha, no elevation, inset, stroke width, padding or flags, FILL_AND_STROKE style
        // and no elevation overlay.
        this.backgroundTint = null;
        this.strokeTint = null;
        this.rippleTint = null;
        this.iconTint = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.bounds = null;
        this.scale = 1.0f;
        this.alpha = 1.0f;
        this.alphaValue = 255;
        this.elevation = 0.0f;
        this.inset = 0.0f;
        this.strokeWidth = 0;
        this.padding = 0;
        this.flags = 0;
        this.strokeStyle = Paint.Style.FILL_AND_STROKE;
        this.shape = shape;
        this.elevationOverlay = null;
    }

    /**
     * Null unless assigned; copying a state whose bounds are null leaves the copy's bounds null
     * too.
     */
    public Rect bounds;

    public DrawableState(DrawableState drawableState) {
        // Defaults are written first and then overwritten from the source, so every field ends up
        // equal to the source's value, with cornerRadius taken only from the source.
        this.backgroundTint = null;
        this.strokeTint = null;
        this.rippleTint = null;
        this.iconTint = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.bounds = null;
        this.scale = 1.0f;
        this.alpha = 1.0f;
        this.alphaValue = 255;
        this.elevation = 0.0f;
        this.inset = 0.0f;
        this.strokeWidth = 0;
        this.padding = 0;
        this.flags = 0;
        this.strokeStyle = Paint.Style.FILL_AND_STROKE;
        this.shape = drawableState.shape;
        this.elevationOverlay = drawableState.elevationOverlay;
        this.cornerRadius = drawableState.cornerRadius;
        this.backgroundTint = drawableState.backgroundTint;
        this.strokeTint = drawableState.strokeTint;
        this.tintMode = drawableState.tintMode;
        this.iconTint = drawableState.iconTint;
        this.alphaValue = drawableState.alphaValue;
        this.scale = drawableState.scale;
        this.flags = drawableState.flags;
        this.strokeWidth = drawableState.strokeWidth;
        this.alpha = drawableState.alpha;
        this.elevation = drawableState.elevation;
        this.inset = drawableState.inset;
        this.padding = drawableState.padding;
        this.rippleTint = drawableState.rippleTint;
        this.strokeStyle = drawableState.strokeStyle;
        if (drawableState.bounds != null) {
            this.bounds = new Rect(drawableState.bounds);
        }
    }

    @Override
    public final int getChangingConfigurations() {
        // Returning 0 reports that no configuration change affects this state.
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        // The two flags are set after the constructor runs, so they hold whatever the constructor
        // assigned to them.
        ShapedDrawable drawable = new ShapedDrawable(this);
        drawable.fromConstantState = true;
        drawable.stateDirty = true;
        return drawable;
    }
}
