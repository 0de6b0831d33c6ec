package w0;

import androidx.media3.decoder.CryptoConfig;

/**
 * Configuration for decrypting samples, media3's CryptoConfig.
 */
public interface b_2 extends CryptoConfig {
}
