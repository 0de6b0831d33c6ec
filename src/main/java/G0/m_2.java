package G0;

/**
 * Creates a started codec adapter for a configuration.
 */
public interface m_2 {
    n_2 B(l_2 configuration);
}
