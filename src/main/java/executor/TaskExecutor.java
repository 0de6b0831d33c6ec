package executor;

import java.util.concurrent.ExecutorService;

/**
 * An executor Glide runs one kind of work on (source, disk cache or animation).
 */
public interface TaskExecutor extends ExecutorService {
}
