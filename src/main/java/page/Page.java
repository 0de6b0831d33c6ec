package page;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * A page of a screen: f0 is its activity, y0 the PageHost that holds it.
 */
public class Page extends Fragment {

    public final Activity f0() {
        return requireActivity();
    }

    public final PageHost y0() {
        return (PageHost) requireActivity();
    }
}
