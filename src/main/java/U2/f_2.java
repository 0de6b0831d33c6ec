package U2;

import java.security.MessageDigest;

/**
 * Adds an option's value to a cache key digest.
 */
public interface f_2 {
    void c(byte[] keyBytes, Object value, MessageDigest digest);
}
