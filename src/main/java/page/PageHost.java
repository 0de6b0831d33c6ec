package page;

import androidx.appcompat.app.AppCompatActivity;

import fragments.VodFragment;

/**
 * A screen that holds pages; vodFragment is its home-content page, or null while it shows none.
 */
public class PageHost extends AppCompatActivity {

    /**
     * Returns the first VodFragment among the manager's top-level fragments; child fragments are
     * not searched.
     */
    public VodFragment vodFragment() {
        for (androidx.fragment.app.Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VodFragment) return (VodFragment) fragment;
        }
        return null;
    }
}
