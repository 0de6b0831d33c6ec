package insets;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * An insets callback that can be set on a view with ViewCompat.setOnApplyWindowInsetsListener.
 */
public interface InsetsListener extends OnApplyWindowInsetsListener, InsetsCallback {

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return onApplyWindowInsets(view, new WindowInsetsWrapper(insets));
    }
}
