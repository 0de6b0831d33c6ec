package indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.provider.Settings;

import drawable.FallbackDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The indeterminate drawable drawn through the linear delegate onto a canvas that notes its shapes. */
@RunWith(RobolectricTestRunner.class)
public class SwitchBindingTest {

    static final class Notes extends Canvas {
        final StringBuilder drawn = new StringBuilder();

        Notes() {
            super(Bitmap.createBitmap(100, 4, Bitmap.Config.ARGB_8888));
        }

        @Override
        public boolean getClipBounds(Rect bounds) {
            bounds.set(0, 0, 100, 4);
            return true;
        }

        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            drawn.append(Integer.toHexString(paint.getColor())).append(' ').append(Math.round(rect.left)).append("..").append(Math.round(rect.right)).append(' ');
        }

        @Override
        public void drawRect(Rect rect, Paint paint) {
            drawn.append("still ").append(Integer.toHexString(paint.getColor()));
        }
    }

    static String draw(SwitchBinding drawable) {
        Notes canvas = new Notes();
        drawable.draw(canvas);
        return canvas.drawn.toString().trim();
    }

    @Test
    public void drawsTrackAndSegmentsAndShowsWithItsAnimator() {
        IndicatorSpec spec = new IndeterminateSpec(new int[]{0xffff0000}, 0xff888888, 4);
        Holder holder = new Holder(2);
        Segment first = (Segment) ((java.util.List) holder.obj).get(0);
        Segment last = (Segment) ((java.util.List) holder.obj).get(1);
        first.startFraction = 0.1f;
        first.endFraction = 0.3f;
        last.startFraction = 0.5f;
        last.endFraction = 0.7f;
        SwitchBinding drawable = new SwitchBinding(RuntimeEnvironment.getApplication(), spec, new ArcRenderer(spec), holder);
        drawable.setBounds(0, 0, 100, 4);
        assertEquals(4, drawable.getIntrinsicHeight());
        assertEquals(-1, drawable.getIntrinsicWidth());
        drawable.setVisible(true, false);
        assertEquals("stop", holder.calls.toString().trim());
        assertTrue(drawable.showAnimator.isRunning());
        drawable.showAnimator.end();
        assertEquals("ff888888 -50..50 ffff0000 -40..-20 ffff0000 0..20", draw(drawable));
        spec.mode = 2;
        assertEquals("ff888888 -50..-40 ff888888 20..50 ffff0000 -40..-20 ffff0000 0..20 ff888888 -20..0", draw(drawable));
        drawable.fallbackDrawable = new FallbackDrawable();
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), "animator_duration_scale", 0f);
        assertEquals("still ffff0000", draw(drawable));
    }
}
