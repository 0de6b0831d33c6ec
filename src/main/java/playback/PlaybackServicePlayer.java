package playback;

import app.events.DispatchTask;

import app.indicator.ForwardingPlayer;

import action.ControllerAction;

import com.fongmi.android.tv.service.PlaybackService;
import com.fongmi.android.tv.utils.AppExecutors;

import executor.BackgroundExecutor;

import java.util.List;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

/**
 * Each overridden call catches and prints exceptions so a failing delegate call never reaches the
 * caller. Loading calls hand items to the service before the delegate.
 */
public final class PlaybackServicePlayer extends ForwardingPlayer {

    public final PlaybackService service;

    public PlaybackServicePlayer(PlaybackService service, Player player) {
        super(player);
        this.service = service;
    }

    @Override
    public void q() {
        try {
            super.q();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        try {
            super.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a() {
        try {
            super.a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        try {
            super.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when super.stop() threw.
        service.onPlayerStopped();
    }

    @Override
    public void seekTo(int mediaItemIndex, long positionMs) {
        try {
            super.seekTo(mediaItemIndex, positionMs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void k0() {
        try {
            super.k0();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMediaItem(MediaItem mediaItem, long positionMs) {
        try {
            // The current playback is stopped first, then the service loads the item before the
            // delegate receives it.
            stopIdlePlayer();
            service.loadMediaItem(mediaItem, positionMs);
            super.setMediaItem(mediaItem, positionMs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void seekTo(long positionMs) {
        try {
            super.seekTo(positionMs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void I0(List mediaItems) {
        // A null list is ignored without stopping anything.
        if (mediaItems == null) return;
        try {
            stopIdlePlayer();
            // Always starts at index 0, position 0.
            PlaybackService.loadMediaItems(service, mediaItems, 0, 0L);
            super.I0(mediaItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMediaItems(List mediaItems, int startIndex, long positionMs) {
        if (mediaItems == null) return;
        try {
            stopIdlePlayer();
            PlaybackService.loadMediaItems(service, mediaItems, startIndex, positionMs);
            super.setMediaItems(mediaItems, startIndex, positionMs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void V(int mediaItemIndex) {
        try {
            super.V(mediaItemIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void C() {
        try {
            super.C();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void Z(MediaItem mediaItem) {
        try {
            stopIdlePlayer();
            service.loadMediaItem(mediaItem, 0);
            super.Z(mediaItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void s(MediaItem mediaItem) {
        try {
            stopIdlePlayer();
            service.loadMediaItem(mediaItem, 0);
            super.s(mediaItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void A() {
        // With a connected controller the action goes to the controller. Otherwise a task for the
        // current item is queued on the background executor. The -1 here versus 1 in D0 is the
        // only difference between them.
        if (service.hasController() && service.isConnected()) {
            service.runOnController(new ControllerAction(8));
            return;
        }
        MediaItem item = service.playerManager.player.getCurrentMediaItem();
        // With no current item nothing is dispatched.
        if (item == null) return;
        ((BackgroundExecutor) AppExecutors.executor).execute(new DispatchTask(service, item, -1, 4));
    }

    @Override
    public void R() {
        A();
    }

    @Override
    public void D0() {
        if (service.hasController() && service.isConnected()) {
            service.runOnController(new ControllerAction(9));
            return;
        }
        MediaItem item = service.playerManager.player.getCurrentMediaItem();
        if (item == null) return;
        ((BackgroundExecutor) AppExecutors.executor).execute(new DispatchTask(service, item, 1, 4));
    }

    @Override
    public void e0() {
        D0();
    }

    public void stopIdlePlayer() {
        // Reads the state through i cast to Player.
        Player player = (Player) i;
        // Only stop when not already idle or ended.
        int state = player.getPlaybackState();
        if (state != 1 && state != 4) {
            try {
                // super.stop() is used, not this.stop(), so service.onPlayerStopped() is not
                // triggered here.
                super.stop();
            } catch (Exception ignored) {
            }
            int stateAfterStop = player.getPlaybackState();
            // If stopping did not leave state 1 or 4, super.q() is tried as a second step.
            if (stateAfterStop != 1 && stateAfterStop != 4) {
                try {
                    super.q();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public Player.Commands getAvailableCommands() {
        // Adds a fixed set of command ids to the delegate's own set, so they are always advertised
        // whatever the delegate reports.
        var commands = ((Player) i).getAvailableCommands();
        var builder = new Player.Commands.Builder();
        builder.addAll(commands);
        builder.add(7);
        builder.add(6);
        builder.add(9);
        builder.add(8);
        builder.add(11);
        builder.add(12);
        builder.add(3);
        builder.add(15);
        return builder.build();
    }
}
