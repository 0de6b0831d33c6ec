/*
 * Routes SurfaceHolder events to an MpvPlayer (kind 0) or to a scanner PreviewView (any other
 * kind). For the player, creation and size changes attach the holder's surface with its
 * dimensions, and destruction detaches it. For the preview, a size change records the new size and
 * tries to start the preview, and destruction clears that size.
 */
package app.media;

import android.util.Log;
import android.view.SurfaceHolder;

import scanner.PreviewSize;
import scanner.PreviewView;

public final class SurfaceHolderCallback implements SurfaceHolder.Callback {
    public final int kind;
    public final Object target;

    public SurfaceHolderCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        switch (kind) {
            case 0:
                MpvPlayer player = (MpvPlayer) target;
                // The static size hook runs first, then the surface is attached again with the new
                // width and height.
                MpvPlayer.onSurfaceSizeChanged(width, height);
                player.attachSurface(holder.getSurface(), width, height);
                return;
            default:
                // Only the preview branch checks for a null holder; on null it logs and keeps the
                // old size.
                if (holder == null) {
                    Log.e("g", "*** WARNING *** surfaceChanged() gave us a null surface!");
                    return;
                }
                PreviewView preview = (PreviewView) target;
                preview.surfaceSize = new PreviewSize(width, height);
                preview.startPreviewIfReady();
                return;
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        switch (kind) {
            case 0:
                ((MpvPlayer) target).attachSurface(holder.getSurface(), holder.getSurfaceFrame().width(), holder.getSurfaceFrame().height());
                return;
            default:
                // Preview creation is ignored; its size arrives only through surfaceChanged.
                return;
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        switch (kind) {
            case 0:
                ((MpvPlayer) target).detachSurface();
                return;
            default:
                ((PreviewView) target).surfaceSize = null;
                return;
        }
    }
}
