package C1;

import java.util.List;

/**
 * A timed list of cues: its event times in order and the cues shown at a given time.
 */
public interface SeekableSource {
    int indexOfTime(long timeUs);

    int getSampleCount();

    long getSampleTime(int index);

    List getCues(long timeUs);
}
