/*
 * Abstract renderer for a progress-style indicator. A subclass reports its intrinsic size and
 * draws the background, segments, track arcs and indicator body onto a Canvas. It reuses the Path,
 * PathMeasure and Matrix created once per instance.
 */
package indicator;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;

public abstract class ControlBinding {

    public final Path dstPath;
    public final PathMeasure pathMeasure;
    public final Matrix matrix;
    public final IndicatorSpec spec;
    public final Path path;

    public ControlBinding(IndicatorSpec spec) {
        dstPath = new Path();
        path = new Path();
        // The PathMeasure is bound to path here. Once path has been changed, the measure needs
        // setPath before it can report length or positions again.
        pathMeasure = new PathMeasure(path, false);
        matrix = new Matrix();
        this.spec = spec;
    }

    public abstract int getWidth();
    public abstract int getHeight();

    public abstract void invalidateShape();

    public abstract void drawBackground(int width, int height, Canvas canvas, Paint paint);

    public abstract void drawSegment(
            Canvas canvas,
            Paint paint,
            Segment segment,
            int trackSize
    );

    public abstract void drawArc(
            Canvas canvas,
            Paint paint,
            float start,
            float end,
            int cornerSize,
            int trackSize,
            int trackCornerSize
    );

    public abstract void drawIndicator(
            Canvas canvas,
            Rect bounds,
            float fraction,
            boolean showing,
            boolean hiding
    );

    /**
     * Returns the direction of vector in degrees from the positive x axis, with x at index 0 and y
     * at index 1, in the range -180 to 180. For example, {0, 1} gives 90 and {-1, 0} gives 180.
     */
    public static float angleOf(float[] vector) {
        return (float) Math.toDegrees(Math.atan2(vector[1], vector[0]));
    }

}
