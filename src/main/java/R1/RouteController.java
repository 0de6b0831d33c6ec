package R1;

import android.view.View;

/**
 * Owner of the media route button; its listener hears when the button view is in place.
 */
public final class RouteController {
    public Listener listener;

    /** Hears that a route button view was put in place. */
    public interface Listener {
        void onView(View view, boolean attached);
    }
}
