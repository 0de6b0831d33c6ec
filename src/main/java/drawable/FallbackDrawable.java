package drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The still shape an indicator shows while system animations are off: its bounds filled in its
 * tint.
 */
public class FallbackDrawable extends Drawable {
    public final Paint paint = new Paint();

    @Override
    public void setTint(int tint) {
        // Only this color decides what is painted, because alpha and color filter are ignored
        // below.
        paint.setColor(tint);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Always reported translucent, whatever the tint, so it is never treated as fully opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
