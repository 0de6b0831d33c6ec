/*
 * Ties a SurfaceView's redraw to a sync group kept in syncGroup: postRegister queues the
 * registration on the handler, attach opens the group, and markSyncReady closes it and clears the
 * field.
 */
package app.render;

import android.os.Handler;
import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

import app.events.RunnableTask;
import app.events.SurfaceCallback;

/**
 * Syncs a SurfaceView's surface change with its window's next frame (media3 PlayerView's
 * SurfaceSyncGroupCompatV34, API 34 and up): RunnableTask 10 registers, markSyncReady ends it.
 */
public final class VideoSurfaceBinder {
    public SurfaceSyncGroup syncGroup;

    public void postRegister(Handler handler, SurfaceView view, SurfaceCallback invalidate) {
        handler.post(new RunnableTask(10, this, view, invalidate));
    }

    public static void attach(VideoSurfaceBinder binder, SurfaceView view, SurfaceCallback invalidate) {
        AttachedSurfaceControl root = view.getRootSurfaceControl();
        // Without a root surface control no group is made, and syncGroup keeps whatever it held
        // before.
        if (root == null) return;
        binder.syncGroup = new SurfaceSyncGroup("exo-sync-b-334901521");
        binder.syncGroup.add(root, () -> { });
        // The invalidate runs only after the root has joined the group, so the redraw it asks for
        // falls inside the sync.
        invalidate.run();
        root.applyTransactionOnDraw(new SurfaceControl.Transaction());
    }

    public void markSyncReady() {
        // Clearing the field makes a repeat call, or a call with no open group, do nothing.
        if (syncGroup != null) syncGroup.markSyncReady();
        syncGroup = null;
    }
}
