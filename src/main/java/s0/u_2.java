package s0;

import java.io.IOException;

/**
 * Cleartext HTTP was refused by the network security policy.
 */
public final class u_2 extends IOException {

    public u_2(String host) {
        super("Cleartext HTTP traffic not permitted: " + host);
    }
}
