package A0;

import java.util.Comparator;

import L1.TimedCue;

/**
 * Comparator of one merged case; case 5 orders timed cues by start time.
 */
public final class CueComparator implements Comparator {
    public final int kind;

    public CueComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        // Orders by ascending start time. Long.compare avoids the overflow that subtracting
        // microsecond times could cause.
        return Long.compare(((TimedCue) first).startTime, ((TimedCue) second).startTime);
    }
}
