/*
 * Static graphics helpers: trimming an Android Path to a fractional range shifted by an offset,
 * closing a Closeable quietly, reading the system screen density and resizing a Bitmap. trimPath
 * measures the path and turns start, end and offset from fractions of its length into distances.
 * It wraps those distances into the path's length and rebuilds the path in place from one or two
 * measured segments. It reuses scratch PathMeasure and Path objects taken from the pools instead
 * of allocating new ones on each call.
 */
package app.graphics;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import app.pool.ThreadLocalPool;

import java.io.Closeable;

public abstract class GraphicsUtils {

    /**
     * sqrt(2)/2, about 0.7071, computed once as a float.
     */
    public static final float HALF_SQRT2 = (float) (Math.sqrt(2.0) / 2.0);
    public static final Matrix TEMP_MATRIX = new Matrix();
    /**
     * trimPath casts get() from this pool to PathMeasure, and get() from PATH_POOL and
     * SEGMENT_POOL to Path.
     */
    public static final ThreadLocalPool MEASURE_POOL = new ThreadLocalPool(1);
    public static final ThreadLocalPool PATH_POOL = new ThreadLocalPool(2);
    public static final ThreadLocalPool SEGMENT_POOL = new ThreadLocalPool(3);
    public static final ThreadLocalPool SCRATCH_POOL = new ThreadLocalPool(4);

    /**
     * Mutates path so that only the part from start to end (fractions of its length), shifted by
     * offset, remains; the range may wrap past the path's end.
     */
    public static void trimPath(Path path, float start, float end, float offset) {
        PathMeasure measure = (PathMeasure) MEASURE_POOL.get();
        Path source = (Path) PATH_POOL.get();
        Path segment = (Path) SEGMENT_POOL.get();
        measure.setPath(path, false);
        float length = measure.getLength();
        // The path is left unchanged for the reversed full range (1, 0), for paths shorter than
        // one unit, or when end minus start is within 0.01 of 1, meaning nearly the whole path is
        // kept.
        if (start == 1.0f && end == 0.0f || length < 1.0f || Math.abs((end - start) - 1.0f) < 0.01d) {
            return;
        }
        float start2 = start * length;
        float end2 = end * length;
        // Takes the min and max, so a reversed start and end select the same range.
        float newStart = Math.min(start2, end2);
        float newEnd = Math.max(start2, end2);
        float offsetLength = offset * length;
        float newStart2 = newStart + offsetLength;
        float newEnd2 = newEnd + offsetLength;
        // Only when both ends have passed the length are both wrapped; if just the end overshoots,
        // it stays above length and is handled as a wrap below.
        if (newStart2 >= length && newEnd2 >= length) {
            newStart2 = MathUtils.floorMod(newStart2, length);
            newEnd2 = MathUtils.floorMod(newEnd2, length);
        }
        if (newStart2 < 0.0f) {
            newStart2 = MathUtils.floorMod(newStart2, length);
        }
        if (newEnd2 < 0.0f) {
            newEnd2 = MathUtils.floorMod(newEnd2, length);
        }
        // Equal ends after wrapping mean an empty range, so the path is cleared.
        if (newStart2 == newEnd2) {
            path.reset();
            return;
        }
        // After wrapping, the start can land past the end; e.g. length 100, start 0.1, end 0.5,
        // offset -0.3 gives -20 and 20, the start wraps to 80, and this turns it into -20.
        if (newStart2 >= newEnd2) {
            newStart2 -= length;
        }
        source.reset();
        // getSegment clamps to [0, length], so this yields only the in-range part; the code below
        // adds the overflow piece.
        measure.getSegment(newStart2, newEnd2, source, true);
        // the trimmed range wraps around the end of the path
        if (newEnd2 > length) {
            segment.reset();
            measure.getSegment(0.0f, newEnd2 % length, segment, true);
            source.addPath(segment);
        } else if (newStart2 < 0.0f) {
            segment.reset();
            measure.getSegment(newStart2 + length, length, segment, true);
            source.addPath(segment);
        }
        // Copies the assembled scratch path back into the caller's path.
        path.set(source);
    }

    public static void closeQuietly(Closeable closeable) {
        // Runtime exceptions are rethrown and checked exceptions are swallowed; a null argument
        // throws NullPointerException.
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses system Resources, so it gives the device display density, not a per-context value.
     */
    public static float getScreenDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // A bitmap that already has the requested size is returned as is and is not recycled.
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        Bitmap result = Bitmap.createScaledBitmap(bitmap, width, height, true);
        // The input is recycled after scaling, so callers must use only the returned bitmap.
        bitmap.recycle();
        return result;
    }
}
