/*
 * Runs one deferred action on an MpvPlayer, chosen by kind, and skips it once the player has been
 * released. Kind 0 only notifies listeners, 1 reloads at the current position, 2 refreshes state,
 * 4 updates tracks, and any other kind applies a pending update. Kind 3 handles a failed audio
 * passthrough by turning passthrough off and reloading.
 */
package app.media;

import androidx.media3.common.Player;

import com.bumptech.glide.d_2;

import is.xyz.mpv.MPVLib;

import util.Logger;

public final class PlayerActionTask implements Runnable {
    /**
     * Selects the action in run(); any value outside 0 to 4 falls through to applyPendingUpdate.
     */
    public final int kind;
    public final MpvPlayer player;

    public PlayerActionTask(MpvPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MpvPlayer player = this.player;
                if (player.released) {
                    break;
                } else {
                    player.notifyStateChanged();
                    break;
                }
            case 1:
                if (!this.player.released) {
                    this.player.reload(this.player.currentPosition, true);
                    // reloadScheduled is cleared only after reload returns, and stays set if the
                    // player was already released.
                    this.player.reloadScheduled = false;
                }
                break;
            case 2:
                if (!this.player.released) {
                    this.player.refreshState();
                    this.player.notifyStateChanged();
                    break;
                } else {
                    break;
                }
            case 3: {
                MpvPlayer mpv = this.player;
                if (!mpv.released && mpv.passthroughEnabled && !mpv.passthroughFailed) {
                    // Both flags are set first, so a later kind 3 task finds passthroughFailed
                    // true and does nothing.
                    mpv.passthroughFailed = true;
                    mpv.passthroughEnabled = false;
                    d_2.put(Boolean.FALSE, "mpv_audio_passthrough");
                    d_2.put(Boolean.FALSE, "mpv_dolby_passthrough");
                    // Any Throwable from resetting audio-spdif is swallowed so the message and
                    // reload still happen.
                    try {
                        MPVLib.setOptionString("audio-spdif", "");
                    } catch (Throwable throwable) {
                        // Ignore
                    }
                    Logger.show("音频直通失败，已关闭并恢复播放");
                    // The reload runs only with media loaded and a non-idle player, and passes
                    // false where kind 1 passes true.
                    if (this.player.currentMedia != null && this.player.playbackState != Player.STATE_IDLE) {
                        this.player.reload(this.player.currentPosition, false);
                    }
                    break;
                } else {
                    break;
                }
            }
            case 4:
                if (!this.player.released) {
                    this.player.updateTracks();
                    this.player.notifyStateChanged();
                    break;
                } else {
                    break;
                }
            default: {
                MpvPlayer mpv = this.player;
                if (!mpv.released) {
                    mpv.applyPendingUpdate();
                    break;
                } else {
                    break;
                }
            }
        }
    }
}
