package S0;

/**
 * How often a loader retries a load of one data type.
 */
public interface p_2 {
    int limitFor(int dataType);
}
