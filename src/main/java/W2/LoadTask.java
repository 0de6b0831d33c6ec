package W2;

/**
 * An image load task.
 */
public interface LoadTask {
}
