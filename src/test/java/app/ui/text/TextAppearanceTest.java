package app.ui.text;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.TextPaint;
import android.view.View;
import app.view.ViewDelegate;
import com.bumptech.glide.FontCallback;
import com.fongmi.android.tv.R;
import text.TextHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A text appearance read from the app's styles, its fonts and the callbacks that apply them to a paint or a view. */
@RunWith(RobolectricTestRunner.class)
public class TextAppearanceTest {

    static class Result extends FontCallback {
        Typeface typeface;
        Boolean sync;
        int reason;
        @Override
        public void onFontRetrievalFailed(int reason) {
            this.reason = reason;
        }
        @Override
        public void onFontRetrieved(Typeface typeface, boolean synchronous) {
            this.typeface = typeface;
            this.sync = synchronous;
        }
    }

    @Test
    public void readsAStyleAndDrawsAPaintWithItsSystemFont() {
        Context context = RuntimeEnvironment.getApplication();
        TextAppearance appearance = new TextAppearance(context, R.style.LibuiText);
        TextPaint paint = new TextPaint();
        Result result = new Result();
        appearance.updateDrawState(context, paint, result);
        assertEquals(20f, paint.getTextSize(), 0);
        assertEquals(0xFF112233, paint.getColor());
        assertEquals(0.1f, paint.getLetterSpacing(), 1e-6);
        assertSame(appearance.typeface, paint.getTypeface());
        appearance.loadFont(context, result);
        assertSame(appearance.typeface, result.typeface);
        assertTrue(result.sync);
        new PaintFontCallback(appearance, context, paint, result).onFontRetrieved(Typeface.MONOSPACE, false);
        assertSame(Typeface.MONOSPACE, paint.getTypeface());
        assertFalse(result.sync);
    }

    @Test
    public void reportsWhyAFontCouldNotLoad() {
        Context restricted = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean isRestricted() {
                return true;
            }
        };
        TextHelper helper = new TextHelper(new View(restricted));
        FontCallbackAdapter adapter = new FontCallbackAdapter(new ViewDelegate((Object) helper), Typeface.SERIF);
        Result result = new Result() {
            @Override
            public void onFontRetrievalFailed(int reason) {
                super.onFontRetrievalFailed(reason);
                adapter.onFontRetrievalFailed(reason);
            }
        };
        new TextAppearance(restricted, R.style.LibuiText_Remote).loadFont(restricted, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-4, result.reason);
        assertSame(Typeface.SERIF, helper.typeface);
        adapter.cancelled = true;
        adapter.onFontRetrieved(Typeface.MONOSPACE, false);
        assertSame(Typeface.SERIF, helper.typeface);
    }
}
