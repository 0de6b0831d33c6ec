/*
 * Routes TextureView surface-texture events to an MpvPlayer (kind 0) or to a PreviewView (any
 * other kind). The player wraps each available texture in a new Surface held in textureSurface,
 * attaches it, and detaches on destruction. The preview treats availability as a size change,
 * recording the size and then trying to start.
 */
package app.media;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import scanner.PreviewSize;
import scanner.PreviewView;

public final class SurfaceTextureCallback implements TextureView.SurfaceTextureListener {
    public final int kind;
    public final Object target;

    public SurfaceTextureCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        switch (kind) {
            case 0:
                MpvPlayer player = (MpvPlayer) target;
                // A Surface from an earlier texture is released before the new one is wrapped, so
                // the player holds one wrapper at a time.
                if (player.textureSurface != null) {
                    player.textureSurface.release();
                    player.textureSurface = null;
                }
                player.textureSurface = new Surface(surfaceTexture);
                player.attachSurface(player.textureSurface, width, height);
                return;
            default:
                onSurfaceTextureSizeChanged(surfaceTexture, width, height);
                return;
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        switch (kind) {
            case 0:
                ((MpvPlayer) target).detachSurface();
                // Returning false means TextureView does not release the SurfaceTexture itself;
                // textureSurface is released only when the next texture arrives.
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        switch (kind) {
            case 0:
                // Only the static size hook runs here; unlike the SurfaceHolder path, the surface
                // is not attached again.
                MpvPlayer.onSurfaceSizeChanged(width, height);
                return;
            default:
                PreviewView preview = (PreviewView) target;
                preview.surfaceSize = new PreviewSize(width, height);
                preview.startPreviewIfReady();
                return;
        }
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Frame updates are ignored for every kind.
        switch (kind) {
            default:
                return;
        }
    }
}
