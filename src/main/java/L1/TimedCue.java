package L1;

import androidx.media3.common.text.Cue;

/**
 * A cue with the times it starts and ends, in microseconds.
 */
public final class TimedCue {
    public final Cue cue;
    public final long startTime;
    public final long endTime;

    public TimedCue(Cue cue, long startTime, long endTime) {
        this.cue = cue;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
