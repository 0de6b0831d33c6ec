package period;

import app.sched.DecodeException;

import java.util.ArrayList;
import java.util.List;

/**
 * A media period's tracks: one sample queue and track state per track, whether reading is held
 * back, and the error loading ran into.
 */
public final class StreamPeriod {
    public boolean suppressed;
    /**
     * The two lists run in parallel: index i in each is the same track.
     */
    public final List sampleQueues = new ArrayList();
    public final List trackStates = new ArrayList();
    /**
     * Stays null while loading has hit no error.
     */
    public DecodeException pendingError;
}
