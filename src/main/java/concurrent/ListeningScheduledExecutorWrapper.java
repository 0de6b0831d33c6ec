/*
 * Adds the four scheduling methods of ListeningScheduledExecutorService to the listening wrapper
 * by casting the shared delegate back to the scheduled type. The constructor decorates the
 * ScheduledExecutorService first, so the service the parent stores can schedule.
 */
package concurrent;

import com.google.common.util.concurrent.ListenableScheduledFuture;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A listening executor that keeps the scheduling of the executor it wraps.
 */
public final class ListeningScheduledExecutorWrapper extends ListeningExecutorWrapper implements ListeningScheduledExecutorService {

    public ListeningScheduledExecutorWrapper(ScheduledExecutorService executor) {
        // Given a ScheduledExecutorService, listeningDecorator returns a
        // ListeningScheduledExecutorService. When the parent decorates it again, Guava returns an
        // already-listening service as it is, so the stored delegate keeps the scheduled type.
        super(MoreExecutors.listeningDecorator(executor));
    }

    /**
     * This cast holds only because the delegate always comes from this constructor.
     */
    private ListeningScheduledExecutorService scheduled() {
        return (ListeningScheduledExecutorService) delegate;
    }

    @Override
    public ListenableScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        // Delayed and repeating tasks alike return Guava's ListenableScheduledFuture, so listeners
        // can be attached to them.
        return scheduled().schedule(command, delay, unit);
    }

    @Override
    public <V> ListenableScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return scheduled().schedule(callable, delay, unit);
    }

    @Override
    public ListenableScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        return scheduled().scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    @Override
    public ListenableScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return scheduled().scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }
}
