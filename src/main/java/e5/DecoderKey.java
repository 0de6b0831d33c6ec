package e5;

/**
 * Handle of a pending decode result.
 */
public interface DecoderKey {
}
