package app.graphics;

import static org.junit.Assert.*;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PathMeasure;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Lottie's path, stream, density and bitmap helpers. */
@RunWith(RobolectricTestRunner.class)
public class GraphicsUtilsTest {

    /** Measures a 100 long path and notes the segments asked of it. */
    static final class Measure extends PathMeasure {
        final StringBuilder asked = new StringBuilder();
        @Override
        public float getLength() {
            return 100f;
        }
        @Override
        public boolean getSegment(float start, float stop, Path dst, boolean moveTo) {
            asked.append(start).append("..").append(stop).append(' ');
            return true;
        }
    }

    static String trim(float start, float end, float offset) {
        Measure measure = new Measure();
        GraphicsUtils.MEASURE_POOL.set(measure);
        GraphicsUtils.trimPath(new Path(), start, end, offset);
        return measure.asked.toString().trim();
    }

    @Test
    public void trimsToARangeThatMayWrapPastTheEnd() {
        assertEquals("20.0..50.0", trim(0.2f, 0.5f, 0f));
        assertEquals("90.0..120.0 0.0..20.0", trim(0.2f, 0.5f, 0.7f));
        assertEquals("80.0..110.0 0.0..10.0", trim(0.6f, 0.9f, 0.2f));
        assertEquals("-12.5..12.5 87.5..100.0", trim(0.125f, 0.375f, -0.25f));
        assertEquals("", trim(0f, 1f, 0.3f));
    }

    @Test
    public void scalesABitmapAndRecyclesTheInput() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        assertSame(bitmap, GraphicsUtils.scaleBitmap(bitmap, 10, 10));
        assertEquals(20, GraphicsUtils.scaleBitmap(bitmap, 20, 5).getWidth());
        assertTrue(bitmap.isRecycled());
    }
}
