package H4;

import com.google.android.material.motion.MaterialBackHandler;

/**
 * A view that handles predictive back.
 */
public interface Host extends MaterialBackHandler {
}
