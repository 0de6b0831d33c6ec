/*
 * Drives the tracker first through its handler and then through handleMessage directly. It checks
 * that a repeated position keeps the smaller time, that code 2 is refused, and that after enabled
 * is set a code-1 message still answers true but adds no entry.
 */
package app.sched;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TimestampTrackerTest {
    @Test
    public void earliestTimePerPositionUntilReleased() {
        TimestampTracker tracker = new TimestampTracker(new media.core.SourceInfo(0), null, null);
        tracker.handler.obtainMessage(1, new TimedValue(500, 7)).sendToTarget();
        tracker.handler.obtainMessage(1, new TimedValue(300, 7)).sendToTarget();
        // Both sends only queue messages; idling the main looper runs them in order, so 300
        // replaces 500 for position 7.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Map.of(7L, 300L), tracker.timestamps);
        assertFalse(tracker.handleMessage(Message.obtain(null, 2)));
        tracker.enabled = true;
        // The call succeeds, yet the next line shows position 9 was not stored.
        assertTrue(tracker.handleMessage(Message.obtain(null, 1, new TimedValue(100, 9))));
        assertEquals(1, tracker.timestamps.size());
    }
}
