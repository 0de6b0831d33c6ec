package S0;

/**
 * How often a loader retries a load of one data type.
 */
public interface RetryLimit {
    int limitFor(int dataType);
}
