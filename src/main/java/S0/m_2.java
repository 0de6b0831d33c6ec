package S0;

import java.io.IOException;

/**
 * A loader met an error that is not an IOException.
 */
public final class m_2 extends IOException {

    public m_2(Throwable cause) {
        super("Unexpected " + cause.getClass().getSimpleName() + ": " + cause.getMessage(), cause);
    }
}
