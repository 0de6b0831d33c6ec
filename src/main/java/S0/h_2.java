package S0;

import java.io.IOException;

/**
 * Hears the end of a load: completed, canceled, or failed (answering whether to retry).
 */
public interface h_2 {
    N1.f_2 D(j loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);

    void F(j loadable, long elapsedRealtimeMs, long loadDurationMs);

    void f(j loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);
}
