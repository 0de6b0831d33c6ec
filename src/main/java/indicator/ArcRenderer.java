/*
 * Draws a horizontal indicator centred on its bounds. drawIndicator must run first each frame: it
 * sets trackLength and moves the canvas origin to the centre of the bounds, and the other draw
 * methods place their x coordinates relative to that centre using trackLength. Track and segments
 * are filled bars whose thickness is squeezed by the grow fraction.
 */
package indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Draws a linear indicator: a straight track across the bounds and its segments as bars on it.
 */
public final class ArcRenderer extends ControlBinding {
    /**
     * Set from the bounds width in drawIndicator and read by drawBackground and bar; before the
     * first drawIndicator it is 0, so every bar collapses onto the origin.
     */
    public float trackLength;

    public ArcRenderer(IndicatorSpec spec) {
        super(spec);
    }

    @Override
    public int getWidth() {
        return -1;
    }

    @Override
    public int getHeight() {
        // The height is the spec's thickness in pixels.
        return spec.thickness;
    }

    @Override
    public void invalidateShape() {
        path.reset();
    }

    @Override
    public void drawBackground(int width, int height, Canvas canvas, Paint paint) {
        paint.setColor(spec.trackColor);
        // The rectangle starts at the track's left end and spans width pixels, so width 200 with
        // trackLength 200 covers x from -100 to 100.
        canvas.drawRect(-trackLength / 2, -height / 2f, -trackLength / 2 + width, height / 2f, paint);
    }

    /** Centres the canvas on the bounds and shrinks the thickness by the grow fraction. */
    @Override
    public void drawIndicator(Canvas canvas, Rect bounds, float fraction, boolean showing, boolean hiding) {
        trackLength = bounds.width();
        // Moving the origin to the centre lets bar map fraction 0 to the left end and fraction 1
        // to the right end.
        canvas.translate(bounds.left + bounds.width() / 2f, bounds.top + bounds.height() / 2f);
        canvas.clipRect(-trackLength / 2, -bounds.height() / 2f, trackLength / 2, bounds.height() / 2f);
        // Only y is scaled, so at fraction 0.5 a 10 px bar draws 5 px tall while its length is
        // unchanged.
        canvas.scale(1, fraction);
    }

    /** The track from start to end, trackSize thick, with ends rounded by trackCornerSize. */
    @Override
    public void drawArc(Canvas canvas, Paint paint, float start, float end, int cornerSize, int trackSize, int trackCornerSize) {
        // An empty or reversed span draws nothing.
        if (end <= start) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(spec.trackColor);
        bar(canvas, paint, start, end, trackSize, trackCornerSize);
    }

    @Override
    public void drawSegment(Canvas canvas, Paint paint, Segment segment, int trackSize) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(spec.colors[0]);
        // Segments use only the first indicator colour and get square corners.
        bar(canvas, paint, segment.startFraction, segment.endFraction, trackSize, 0);
    }

    private void bar(Canvas canvas, Paint paint, float start, float end, int thickness, int corner) {
        // A fraction maps to x as an offset from the left end: start 0.25 on a 200 px track gives
        // -100 + 50 = -50.
        float left = -trackLength / 2 + start * trackLength;
        float right = -trackLength / 2 + end * trackLength;
        canvas.drawRoundRect(new RectF(left, -thickness / 2f, right, thickness / 2f), corner, corner, paint);
    }
}
