/*
 * Wraps an ExecutorService in Guava's listening decorator once, in the constructor. Guava's
 * forwarding base then sends every ListeningExecutorService call to that decorator through
 * delegate().
 */
package concurrent;

import com.google.common.util.concurrent.ForwardingListeningExecutorService;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutorService;

/**
 * Runs tasks on a plain executor and gives listenable futures (Guava's listening decorator).
 */
public class ListeningExecutorWrapper extends ForwardingListeningExecutorService implements ListenableExecutor {
    public final ListeningExecutorService delegate;

    public ListeningExecutorWrapper(ExecutorService executor) {
        this.delegate = MoreExecutors.listeningDecorator(executor);
    }

    /**
     * The forwarding base calls this for each method, so the field has to be set first. The
     * constructor guarantees that.
     */
    @Override
    protected ListeningExecutorService delegate() {
        return delegate;
    }
}
