package concurrent;

import com.google.common.util.concurrent.ListeningExecutorService;

/**
 * An executor whose submitted tasks give Guava futures that take listeners.
 */
public interface ListenableExecutor extends ListeningExecutorService {
}
