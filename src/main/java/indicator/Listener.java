package indicator;

import android.graphics.drawable.Drawable;

/**
 * Told when an indicator's animation has ended.
 */
public interface Listener {
    void onAnimationEnd(Drawable drawable);
}
