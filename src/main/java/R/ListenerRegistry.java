package R;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

/**
 * A menu provider's lifecycle and the observer added to it.
 */
public final class ListenerRegistry {
    public final Lifecycle owner;
    public LifecycleEventObserver listener;

    public ListenerRegistry(Lifecycle owner, LifecycleEventObserver listener) {
        this.owner = owner;
        this.listener = listener;
        // Constructing a registry subscribes the observer, which stays on owner until it is
        // removed from it.
        owner.addObserver(listener);
    }
}
