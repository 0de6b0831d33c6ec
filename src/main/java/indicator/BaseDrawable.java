/*
 * Keeps an indicator's spec, paint and grow fraction for subclasses to draw with. setVisible
 * always routes through setVisibleInternal, which runs a 500 ms animator that moves fraction
 * toward 1 or 0 and redraws on each step. When hiding, the drawable stays visible until the shrink
 * finishes.
 */
package indicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.progressindicator.AnimatorDurationScaleProvider;

/**
 * An indicator drawable that grows in when shown and shrinks away when hidden.
 */
public abstract class BaseDrawable extends Drawable {
    public final Context context;
    public final IndicatorSpec spec;
    public final Rect clipBounds = new Rect();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public AnimatorDurationScaleProvider animatorDurationScaleProvider = new AnimatorDurationScaleProvider();
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;
    /**
     * Starts at the spec's thickness.
     */
    public int trackSize;
    /**
     * 1 means fully grown, which is also the value when visibility changes without animation.
     */
    public float fraction = 1f;
    public float progress;

    public BaseDrawable(Context context, IndicatorSpec spec) {
        this.context = context;
        this.spec = spec;
        this.trackSize = spec.thickness;
    }

    /** How far the indicator has grown in, 0 to 1. */
    public float getFraction() {
        return fraction;
    }

    /** The phase of the segments' motion. */
    public float getProgress() {
        return progress;
    }

    public boolean isRunning() {
        // Both animators are null until the first animated show or hide, so isRunning is false
        // then.
        return showAnimator != null && showAnimator.isRunning() || hideAnimator != null && hideAnimator.isRunning();
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return setVisibleInternal(visible, restart, true);
    }

    /** Changes visibility, growing in or shrinking away when animate is set. */
    public boolean setVisibleInternal(boolean visible, boolean restart, boolean animate) {
        if (!animate) {
            // Without animation the fraction snaps to full and visibility changes at once.
            fraction = 1f;
            return super.setVisible(visible, restart);
        }
        if (visible) {
            boolean changed = super.setVisible(true, restart);
            // A show always grows from 0, whatever the current fraction is.
            showAnimator = grow(0f, 1f);
            showAnimator.start();
            return changed;
        }
        // A hide shrinks from the current fraction, so an indicator caught at 0.4 shrinks from 0.4
        // to 0.
        hideAnimator = grow(fraction, 0f);
        hideAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // This calls Drawable's setVisible directly, skipping this class's override, so no
                // new animation starts; the drawable only becomes invisible here, at the end of
                // the shrink.
                BaseDrawable.super.setVisible(false, false);
            }
        });
        hideAnimator.start();
        // This is still true while the shrink runs, because visibility only turns false when the
        // animation ends.
        return isVisible();
    }

    private ValueAnimator grow(float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(500);
        animator.addUpdateListener(a -> {
            // Each animation frame stores the new fraction and redraws.
            fraction = (float) a.getAnimatedValue();
            invalidateSelf();
        });
        return animator;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
