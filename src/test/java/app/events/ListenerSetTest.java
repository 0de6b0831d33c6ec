/*
 * Tests event delivery in app.events and related code under Robolectric. The first test checks
 * that a ListenerSet posts every notification to each listener's own Handler. The second checks
 * that DefaultTrackSelectorFactory hands out sessions only for formats carrying DRM data. The last
 * covers forwarded period events and the queue tracker, DispatchTask skipping released entries,
 * PendingAction futures and AudioOutput releasing a track in the background. A Recorder stores
 * each callback as a string with its window index, period uid and thread name, and counts it down
 * on a latch.
 */
package app.events;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.common.DrmInitData;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.source.MediaSource;

import app.data.Payload;
import app.media.TrackFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import source.PeriodId;

@RunWith(RobolectricTestRunner.class)
public class ListenerSetTest {

    /** Records each callback with its thread, window index and period. */
    static final class Recorder implements EventListener {
        final List<String> calls = new ArrayList<>();
        /**
         * Five is the number of callbacks the first test sends to each recorder, so awaiting the
         * latch waits for all of them.
         */
        final CountDownLatch done = new CountDownLatch(5);

        void add(String call, int windowIndex, PeriodId id) {
            // The thread name in each record shows which Handler ran the callback.
            calls.add(call + " " + windowIndex + " " + id.id.periodUid + " " + Thread.currentThread().getName());
            done.countDown();
        }

        public void onLoadStarted(int w, PeriodId id) { add("started", w, id); }
        public void onLoadCompleted(int w, PeriodId id) { add("completed", w, id); }
        public void onCountChanged(int w, PeriodId id, int count) { add("count" + count, w, id); }
        public void onError(int w, PeriodId id, Exception e) { add("error " + e.getMessage(), w, id); }
        public void onDataReceived(int w, PeriodId id, Payload data) { add("data", w, id); }
    }

    /**
     * Pairs a listener with the Handler its callbacks have to run on.
     */
    private static ListenerHolder holder(Handler handler, EventListener listener) {
        ListenerHolder holder = new ListenerHolder();
        holder.handler = handler;
        holder.listener = listener;
        return holder;
    }

    @Test
    public void postsEachCallbackToItsListenersHandler() throws Exception {
        HandlerThread thread = new HandlerThread("events");
        thread.start();
        Recorder main = new Recorder(), worker = new Recorder();
        // The main-looper holder comes first and the worker-looper holder second; both listeners
        // get the same five notifications.
        CopyOnWriteArrayList<ListenerHolder> holders = new CopyOnWriteArrayList<>(List.of(
                holder(new Handler(Looper.getMainLooper()), main), holder(new Handler(thread.getLooper()), worker)));
        // The window index 3 and period uid "p" are fixed when the set is built, so no notify call
        // passes them, yet every record carries "3 p".
        ListenerSet set = new ListenerSet(holders, 3, new PeriodId(new MediaSource.MediaPeriodId("p")));
        set.notifyLoadStarted();
        set.notifyDataReceived(new Payload());
        set.notifyCountChanged(2);
        set.notifyError(new IOException("broken"));
        set.notifyLoadCompleted();
        // Waits up to five seconds for the worker thread to deliver all five callbacks; the
        // assertion fails if they do not arrive in time.
        assertTrue(worker.done.await(5, TimeUnit.SECONDS));
        // quitSafely lets messages already queued on the worker looper finish before the thread
        // stops.
        thread.quitSafely();
        String mainThread = Thread.currentThread().getName();
        // Both listeners see the callbacks in the order the notify calls were made, each on its
        // own handler's thread.
        assertEquals(List.of("started 3 p " + mainThread, "data 3 p " + mainThread, "count2 3 p " + mainThread,
                "error broken 3 p " + mainThread, "completed 3 p " + mainThread), main.calls);
        assertEquals(List.of("started 3 p events", "data 3 p events", "count2 3 p events", "error broken 3 p events",
                "completed 3 p events"), worker.calls);
    }

    @Test
    public void drmUnsupportedManagerFailsOnlyContentWithDrmData() {
        DefaultTrackSelectorFactory manager = new DefaultTrackSelectorFactory();
        TrackFormat clear = new TrackFormat(null);
        // A format without DrmInitData gets no session and session type 0.
        assertNull(manager.acquire(null, clear));
        assertEquals(0, manager.getSessionType(clear));
        TrackFormat protectedFormat = new TrackFormat(new DrmInitData(new DrmInitData.SchemeData(C.WIDEVINE_UUID, "video/mp4", new byte[] {1})));
        // A format carrying Widevine scheme data gets a non-null holder whose session is already
        // in the error state, with type 1.
        ToggleGroupHolder session = (ToggleGroupHolder) manager.acquire(null, protectedFormat);
        assertEquals(1, manager.getSessionType(protectedFormat));
        assertEquals(DrmSession.STATE_ERROR, session.session.getState());
        assertEquals(6001, session.session.getError().errorCode);
        // The error code is 6001 and the cause is an UnsupportedSchemeError.
        assertTrue(session.error.getCause() instanceof UnsupportedSchemeError);
    }

    @Test
    public void playerEventsQueueAndReleasesReachTheirListenersOnThePlayerThread() throws Exception {
        Handler h = new Handler(Looper.getMainLooper());
        // A real ExoPlayer for Handle to forward to; it is released once this first section ends.
        var exo = new androidx.media3.exoplayer.ExoPlayer.Builder(org.robolectric.RuntimeEnvironment.getApplication()).build();
        // Local class that is both a ForwardingPlayer over exo and a PlayerHandle, the type
        // AnalyticsHub's constructor takes.
        class Handle extends androidx.media3.common.ForwardingPlayer implements playback.PlayerHandle {
            Handle() { super(exo); }
        }
        app.analytics.AnalyticsHub analytics = new app.analytics.AnalyticsHub(new Handle());
        Recorder recorder = new Recorder();
        analytics.listeners.add(recorder);
        // Events go from the forwarder through internals to the hub's listener list, and internals
        // is given the main-looper handler h.
        app.engine.PlayerInternals internals = new app.engine.PlayerInternals(analytics, h);
        app.engine.PlayerEventForwarder forwarder = new app.engine.PlayerEventForwarder(internals);
        PeriodId a = new PeriodId(new MediaSource.MediaPeriodId("a")), b = new PeriodId(new MediaSource.MediaPeriodId("b"));
        forwarder.onDataReceived(1, a, new Payload());
        forwarder.onError(1, a, new IOException("lost"));
        forwarder.onCountChanged(1, a, 4);
        // The queue holds a and b is passed on its own; the assertion after idling shows a as
        // queue head and playing period and b as reading period.
        internals.notifyQueueUpdate(new app.collect.FrozenListBuilder().add(a), b);
        // Runs everything posted to the main looper before the recorder and tracker are checked.
        shadowOf(Looper.getMainLooper()).idle();
        String main = Thread.currentThread().getName();
        assertEquals(List.of("data 1 a " + main, "error lost 1 a " + main, "count4 1 a " + main), recorder.calls);
        assertEquals(List.of(a, a, b), List.of(analytics.queueTracker.queue.get(0), analytics.queueTracker.playingPeriod, analytics.queueTracker.readingPeriod));
        exo.release();

        app.util.ListenerEntry live = new app.util.ListenerEntry("live"), gone = new app.util.ListenerEntry("gone");
        // gone is marked released, so DispatchTask has to skip it.
        gone.released = true;
        List<Object> heard = new ArrayList<>();
        // The event adds whatever listener object it gets to heard, so heard shows which entries
        // were invoked.
        new DispatchTask(new java.util.concurrent.CopyOnWriteArraySet<>(List.of(live, gone)), 7, (util.ListenerEvent) heard::add, 7).run();
        assertEquals(List.of("live"), heard);
        // live is flagged needsNotify and its flags contain 7, while gone is left as it was.
        assertTrue(live.needsNotify && live.flags.build().contains(7) && !gone.needsNotify);

        session.SessionResult ok = new session.SessionResult(0);
        // postOrRun returns a future: it completes with ok after the runnable runs, or fails with
        // the runnable's exception.
        var done = PendingAction.postOrRun(h, () -> heard.add("ran"), ok);
        var failed = PendingAction.postOrRun(h, () -> { throw new IOException("no"); }, ok);
        assertSame(ok, done.get());
        assertEquals("ran", heard.get(1));
        // heard index 1 holds "ran" because index 0 already holds "live". The failed future's
        // ExecutionException wraps the IOException thrown by the runnable.
        assertEquals("no", assertThrows(java.util.concurrent.ExecutionException.class, failed::get).getCause().getMessage());

        android.media.AudioTrack track = new android.media.AudioTrack.Builder().setBufferSizeInBytes(4096).build();
        CountDownLatch released = new CountDownLatch(1);
        // releaseAsync releases the track away from the calling thread and then reports to
        // released through h.
        app.audio.AudioOutput.releaseAsync(track, h, released::countDown);
        // Polls at most 100 times at 50 ms, about five seconds, until the static releaseExecutor
        // is cleared.
        for (int i = 0; i < 100 && app.audio.AudioOutput.releaseExecutor != null; i++) Thread.sleep(50);
        assertNull(app.audio.AudioOutput.releaseExecutor);
        // Runs the callback posted to h, which counts the latch down to zero.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, released.getCount());
        // The track reports STATE_UNINITIALIZED, so it was released.
        assertEquals(android.media.AudioTrack.STATE_UNINITIALIZED, track.getState());
    }
}
