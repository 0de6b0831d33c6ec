package v2;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding: getRoot gives the inflated layout's root view.
 */
public interface a_2 extends ViewBinding {
}
