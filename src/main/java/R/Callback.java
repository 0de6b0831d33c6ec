package R;

import androidx.core.view.MenuProvider;

/**
 * A menu provider kept by the menu host.
 */
public interface Callback extends MenuProvider {
}
