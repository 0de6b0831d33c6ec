/*
 * Forwards one lifecycle event to a LifecycleRegistry; runs after the first successful one do
 * nothing.
 */
package androidx.lifecycle;

/**
 * Hands one lifecycle event to a registry, once.
 */
public final class DispatchRunnable implements Runnable {
    public final LifecycleRegistry registry;
    public final Lifecycle.Event event;
    public boolean done;

    public DispatchRunnable(LifecycleRegistry registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (!done) {
            registry.handleLifecycleEvent(event);
            // Set only after the dispatch returns, so a dispatch that throws leaves the event to
            // be sent again on the next run.
            done = true;
        }
    }
}
