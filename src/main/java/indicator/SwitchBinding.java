/*
 * Drawable that paints a segmented or continuous progress indicator. It hands the geometry to a
 * ControlBinding and takes its segment list from a ToggleGroupHolder, whose obj must hold an
 * ArrayList of Segment. The constructor links the holder back to this drawable through the
 * holder's delegate field. Each draw has the binding paint the indicator, fills the track around
 * and between segments when the spec is segmented or indeterminate, then draws each segment. When
 * the system animator duration scale is 0, drawing and visibility go to the fallback drawable
 * instead.
 */
package indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.provider.Settings;

import java.util.ArrayList;

import drawable.FallbackDrawable;
import util.Helpers;

public final class SwitchBinding extends BaseDrawable {

    public final ControlBinding binding;
    public ToggleGroupHolder holder;
    public FallbackDrawable fallbackDrawable;

    public SwitchBinding(
            Context context,
            IndicatorSpec spec,
            ControlBinding binding,
            ToggleGroupHolder holder
    ) {
        super(context, spec);
        this.binding = binding;
        this.holder = holder;
        this.holder.delegate = this;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // getClipBounds returns false for an empty clip, so nothing could show.
        if (bounds.isEmpty() || !isVisible() || !canvas.getClipBounds(clipBounds)) {
            return;
        }
        // With animations off (scale 0) and a fallback present, a static drawable tinted with the
        // first spec color is drawn instead of the animated one.
        if (animatorDurationScaleProvider != null
                && Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F) == 0.0F
                && fallbackDrawable != null) {
            fallbackDrawable.setBounds(getBounds());
            fallbackDrawable.setTint(spec.colors[0]);
            fallbackDrawable.draw(canvas);
            return;
        }
        canvas.save();
        bounds = getBounds();
        float fraction = getFraction();
        boolean showing = showAnimator != null && showAnimator.isRunning();
        boolean hiding = hideAnimator != null && hideAnimator.isRunning();
        binding.spec.validate();
        binding.drawIndicator(canvas, bounds, fraction, showing, hiding);
        final IndicatorSpec spec = this.spec;
        int trackSize = this.trackSize;
        final int mode = spec.mode;
        // && binds tighter than ||, so the segmented flag matters only for determinate specs,
        // while indeterminate specs are always sync.
        final boolean sync = spec instanceof IndeterminateSpec || spec instanceof DeterminateSpec
                && ((DeterminateSpec) spec).segmented;
        // In mode 0 without the effect, one arc from 0 to 1 fills the whole track, and the per-gap
        // arcs in the loop below are skipped.
        boolean gap = sync && mode == 0 && !spec.usesEffect(false);
        Paint paint = this.paint;
        if (gap) {
            binding.drawArc(canvas, paint, 0, 1, spec.thickness, trackSize, 0);
        } else if (sync) {
            Segment segment1 = (Segment) ((ArrayList) holder.obj).get(0);
            Segment segment2 = (Segment) Helpers.getFromEnd(1, (ArrayList) holder.obj);
            ControlBinding binding = this.binding;
            // An ArcRenderer gets two arcs: from 0 to the first segment's start, and from the end
            // of the segment returned by Helpers.getFromEnd to 1. Other bindings rotate the canvas
            // and draw one arc that wraps past 1, for example from 0.8 to 1.1.
            if (binding instanceof ArcRenderer) {
                binding.drawArc(canvas, paint, 0, segment1.startFraction, spec.thickness, trackSize, mode);
                binding.drawArc(canvas, paint, segment2.endFraction, 1, spec.thickness, trackSize, mode);
            } else {
                canvas.save();
                canvas.rotate(segment2.rotation);
                binding.drawArc(canvas, paint, segment2.endFraction, 1 + segment1.startFraction, spec.thickness, trackSize, mode);
                canvas.restore();
            }
        }
        Segment segment;
        // Each segment's progress is refreshed before it is drawn. In sync mode without the
        // full-track arc, the track between neighbours runs from the previous segment's end to the
        // current start.
        for (int i = 0, s = ((ArrayList) holder.obj).size(); i < s; i++) {
            segment = (Segment) ((ArrayList) holder.obj).get(i);
            segment.progress = getProgress();
            binding.drawSegment(canvas, paint, segment, trackSize);
            if (i > 0 && !gap && sync) {
                binding.drawArc(
                        canvas, paint, ((Segment) ((ArrayList) holder.obj).get(i - 1)).endFraction, segment.startFraction,
                        spec.thickness, trackSize, mode
                );
            }
        }
        canvas.restore();
    }

    @Override
    public final boolean setVisibleInternal(boolean visible, boolean restart, boolean animate) {
        boolean changed = super.setVisibleInternal(visible, restart, animate);
        if (animatorDurationScaleProvider != null
                && Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F) == 0.0F
                && fallbackDrawable != null) {
            // In the fallback case, visibility is reported by the fallback, and the holder is
            // neither prepared nor started.
            return fallbackDrawable.setVisible(visible, restart);
        }
        // The holder is prepared only while not running, then onStart is called when becoming
        // visible with animation.
        if (!isRunning()) {
            holder.onPrepare();
        }
        if (visible && animate) {
            holder.onStart();
        }
        return changed;
    }

    @Override
    public final int getIntrinsicWidth() {
        return binding.getWidth();
    }

    @Override
    public final int getIntrinsicHeight() {
        return binding.getHeight();
    }

}
