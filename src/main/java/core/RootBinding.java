package core;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding whose getRoot gives the root of the layout it holds.
 */
public interface RootBinding extends ViewBinding {
}
