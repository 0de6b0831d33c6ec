package app.audio;

import android.media.AudioTrack;
import android.os.Handler;

import app.events.RunnableTask;
import app.util.ReleaseListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Releases audio tracks on one shared thread, which ends once no release is pending (media3's
 * DefaultAudioSink).
 */
public final class AudioOutput {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;

    /** Flushes and releases track off the caller's thread, then tells listener on handler's thread. */
    public static void releaseAsync(AudioTrack track, Handler handler, ReleaseListener listener) {
        synchronized (releaseLock) {
            // Created lazily under the lock, so concurrent callers share one thread.
            if (releaseExecutor == null) releaseExecutor = Executors.newSingleThreadExecutor();
            // Incremented under releaseLock before queueing, so the count never lags a queued
            // task.
            pendingReleaseCount++;
            // The track, handler and listener all travel with the task; this thread never waits.
            releaseExecutor.execute(new RunnableTask(21, track, handler, listener));
        }
    }
}
