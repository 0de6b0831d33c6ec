package P1;

/**
 * Source of progress updates.
 */
public interface ProgressSource {
}
