package androidx.lifecycle;

/**
 * Hands one lifecycle event to a registry, once.
 */
public final class S_2 implements Runnable {
    public final v_2 registry;
    public final Lifecycle.Event event;
    public boolean done;

    public S_2(v_2 registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (!done) {
            registry.handleLifecycleEvent(event);
            done = true;
        }
    }
}
