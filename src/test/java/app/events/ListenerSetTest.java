package app.events;

import static org.junit.Assert.*;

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
        final CountDownLatch done = new CountDownLatch(5);

        void add(String call, int windowIndex, PeriodId id) {
            calls.add(call + " " + windowIndex + " " + id.id.periodUid + " " + Thread.currentThread().getName());
            done.countDown();
        }

        public void onLoadStarted(int w, PeriodId id) { add("started", w, id); }
        public void onLoadCompleted(int w, PeriodId id) { add("completed", w, id); }
        public void onCountChanged(int w, PeriodId id, int count) { add("count" + count, w, id); }
        public void onError(int w, PeriodId id, Exception e) { add("error " + e.getMessage(), w, id); }
        public void onDataReceived(int w, PeriodId id, Payload data) { add("data", w, id); }
    }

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
        CopyOnWriteArrayList<ListenerHolder> holders = new CopyOnWriteArrayList<>(List.of(
                holder(new Handler(Looper.getMainLooper()), main), holder(new Handler(thread.getLooper()), worker)));
        ListenerSet set = new ListenerSet(holders, 3, new PeriodId(new MediaSource.MediaPeriodId("p")));
        set.notifyLoadStarted();
        set.notifyDataReceived(new Payload());
        set.notifyCountChanged(2);
        set.notifyError(new IOException("broken"));
        set.notifyLoadCompleted();
        assertTrue(worker.done.await(5, TimeUnit.SECONDS));
        thread.quitSafely();
        String mainThread = Thread.currentThread().getName();
        assertEquals(List.of("started 3 p " + mainThread, "data 3 p " + mainThread, "count2 3 p " + mainThread,
                "error broken 3 p " + mainThread, "completed 3 p " + mainThread), main.calls);
        assertEquals(List.of("started 3 p events", "data 3 p events", "count2 3 p events", "error broken 3 p events",
                "completed 3 p events"), worker.calls);
    }

    @Test
    public void drmUnsupportedManagerFailsOnlyContentWithDrmData() {
        DefaultTrackSelectorFactory manager = new DefaultTrackSelectorFactory();
        TrackFormat clear = new TrackFormat(null);
        assertNull(manager.acquire(null, clear));
        assertEquals(0, manager.getSessionType(clear));
        TrackFormat protectedFormat = new TrackFormat(new DrmInitData(new DrmInitData.SchemeData(C.WIDEVINE_UUID, "video/mp4", new byte[] {1})));
        ToggleGroupHolder session = (ToggleGroupHolder) manager.acquire(null, protectedFormat);
        assertEquals(1, manager.getSessionType(protectedFormat));
        assertEquals(DrmSession.STATE_ERROR, session.session.getState());
        assertEquals(6001, session.session.getError().errorCode);
        assertTrue(session.error.getCause() instanceof UnsupportedSchemeError);
    }
}
