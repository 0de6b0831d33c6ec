package G0;

/**
 * Creates a started codec adapter for a configuration.
 */
public interface CodecAdapterFactory {
    CodecAdapter createAdapter(CodecConfiguration configuration);
}
