package P1;

import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle owner, such as a service.
 */
public interface LifecycleHost extends LifecycleOwner {
}
