package page;

import androidx.fragment.app.Fragment;

/**
 * A page of a screen: host is the PageHost that holds it.
 */
public class Page extends Fragment {

    /**
     * Throws IllegalStateException when not attached, and ClassCastException when the activity is
     * no PageHost.
     */
    public final PageHost host() {
        return (PageHost) requireActivity();
    }
}
