/*
 * Applies one numeric mpv property update, reported in seconds, to an MpvPlayer's position,
 * duration, buffered position or tracks, then notifies listeners. Nothing happens once the player
 * is released. A time-pos report also ends a pending seek when it lands near the target and moves
 * a buffering player to ready, marking it prepared the first time.
 */
package app.media;

import androidx.media3.common.C;
import androidx.media3.common.Player;

public final class PropertyChangeTask implements Runnable {
    public final MpvPlayer player;
    public final String propertyName;
    public final double value;

    public PropertyChangeTask(MpvPlayer player, String propertyName, double value) {
        this.player = player;
        this.propertyName = propertyName;
        this.value = value;
    }

    @Override
    public final void run() {
        MpvPlayer mpv = this.player;
        if (mpv.released) {
            return;
        }
        String property = this.propertyName;
        double value = this.value;

        if ("time-pos".equals(property)) {
            long timePos = MpvPlayer.secondsToMillis(value);
            long pendingSeek = mpv.pendingSeekPosition;
            // While a seek is pending, positions more than 2000 ms from the target are stale.
            // For a target of 60000 and a report of 57500, 2500 > 2000, so the player stays in
            // state 2 and loading.
            if (pendingSeek != C.TIME_UNSET && Math.abs(timePos - pendingSeek) > 2000) {
                mpv.playbackState = Player.STATE_BUFFERING;
                mpv.loading = true;
                mpv.notifyStateChanged();
                return;
            }
            // The seek counts as done; with a 60000 target, a report of 59000 is within 2000 and
            // lands here.
            mpv.pendingSeekPosition = C.TIME_UNSET;
            mpv.currentPosition = timePos;
            // State changes only while media is loaded and no error is set, so an errored player
            // keeps its state while its position still advances.
            if (mpv.currentMedia != null && mpv.playbackError == null) {
                int state = mpv.playbackState;
                if (state == Player.STATE_BUFFERING && value >= 0.0) {
                    if (!mpv.prepared) {
                        mpv.prepared = true;
                        // prepared keeps this block from running again, so preparedNotifyPending
                        // is raised only on the first ready transition.
                        mpv.preparedNotifyPending = true;
                        if (mpv.playbackError == null && state == Player.STATE_BUFFERING) {
                            mpv.playbackState = Player.STATE_READY;
                            mpv.loading = false;
                        }
                    }
                    mpv.playbackState = Player.STATE_READY;
                    mpv.loading = false;
                }
            }
        } else if ("duration/full".equals(property) || "duration".equals(property)) {
            mpv.duration = MpvPlayer.secondsToMillis(value);
        } else if ("demuxer-cache-time".equals(property)) {
            long timePos = mpv.currentPosition;
            // The cache end time is absolute; the buffered position never falls below the current
            // position.
            mpv.bufferedPosition = Math.max(timePos, MpvPlayer.secondsToMillis(value));
        } else if ("demuxer-cache-duration".equals(property)) {
            // A zero or negative duration leaves the buffered position as is. This value is
            // relative: at position 30000 with 12.5 s cached, buffered becomes 42500.
            if (value > 0.0) {
                long timePos = mpv.currentPosition;
                mpv.bufferedPosition = Math.max(timePos, MpvPlayer.secondsToMillis(value) + timePos);
            }
        } else if (MpvPlayer.isTrackProperty(property)) {
            mpv.updateTracks();
        }
        // Listeners are notified for every property, including names that match no branch.
        mpv.notifyStateChanged();
    }
}
