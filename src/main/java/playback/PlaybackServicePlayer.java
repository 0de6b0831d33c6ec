/*
 * Wraps a media3 Player so that the playback service learns about item changes and stop requests.
 * Most calls go straight to the wrapped player inside a try block that prints and swallows any
 * exception. Calls that set or add items first stop the wrapped player if it is active, then have
 * the service load the items, then delegate. Next and previous requests go to a connected
 * controller, or else queue a task on the background executor. The advertised commands are widened
 * so that controllers always offer navigation, seeking, stop and repeat.
 */
package playback;

import app.events.DispatchTask;

import action.ControllerAction;

import com.fongmi.android.tv.service.PlaybackService;
import com.fongmi.android.tv.utils.AppExecutors;

import executor.BackgroundExecutor;

import java.util.List;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

public final class PlaybackServicePlayer extends ForwardingPlayer {

    public final PlaybackService service;

    public PlaybackServicePlayer(PlaybackService service, Player player) {
        super(player);
        this.service = service;
    }

    @Override
    public void clearMediaItems() {
        try {
            super.clearMediaItems();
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
    public void play() {
        try {
            super.play();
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
        // This sits outside the try block, so the service is told of the stop even when the
        // wrapped stop threw.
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
    public void prepare() {
        try {
            super.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMediaItem(MediaItem mediaItem, long positionMs) {
        try {
            // The order is stop, then service load, then delegate. If the load throws, the wrapped
            // player never receives the item, and the exception is swallowed.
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
    public void setMediaItems(List<MediaItem> mediaItems) {
        // A null list returns before anything is stopped or loaded.
        if (mediaItems == null) return;
        try {
            stopIdlePlayer();
            // The single-argument form loads starting from index 0 at position 0.
            PlaybackService.loadMediaItems(service, mediaItems, 0, 0L);
            super.setMediaItems(mediaItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMediaItems(List mediaItems, int startIndex, long positionMs) {
        // As in the other overload, a null list leaves the player untouched.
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
    public void seekToDefaultPosition(int mediaItemIndex) {
        try {
            super.seekToDefaultPosition(mediaItemIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void seekToDefaultPosition() {
        try {
            super.seekToDefaultPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        try {
            stopIdlePlayer();
            // Loads the item at position 0.
            service.loadMediaItem(mediaItem, 0);
            super.setMediaItem(mediaItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addMediaItem(MediaItem mediaItem) {
        try {
            // Adding an item also stops an active player first, just as setting an item does.
            stopIdlePlayer();
            service.loadMediaItem(mediaItem, 0);
            super.addMediaItem(mediaItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void seekToPrevious() {
        // With a connected controller the action goes to the controller. Otherwise a task for the
        // current item is queued on the background executor. The -1 here versus 1 in seekToNext is the
        // only difference between them.
        if (service.hasController() && service.isConnected()) {
            // Returns right after handing off, so no task is queued as well.
            service.runOnController(new ControllerAction(8));
            return;
        }
        MediaItem item = service.playerManager.player.getCurrentMediaItem();
        if (item == null) return;
        ((BackgroundExecutor) AppExecutors.executor).execute(new DispatchTask(service, item, -1, 4));
    }

    @Override
    public void seekToPreviousMediaItem() {
        // Routes a previous-item request through the same controller-or-task path as
        // seekToPrevious.
        seekToPrevious();
    }

    @Override
    public void seekToNext() {
        if (service.hasController() && service.isConnected()) {
            service.runOnController(new ControllerAction(9));
            return;
        }
        MediaItem item = service.playerManager.player.getCurrentMediaItem();
        if (item == null) return;
        ((BackgroundExecutor) AppExecutors.executor).execute(new DispatchTask(service, item, 1, 4));
    }

    @Override
    public void seekToNextMediaItem() {
        // Routes a next-item request through the same controller-or-task path as seekToNext.
        seekToNext();
    }

    /**
     * Calls super.stop and super.clearMediaItems directly, bypassing this class's overrides, so
     * service.onPlayerStopped is not triggered here. Failures are silently ignored.
     */
    public void stopIdlePlayer() {
        Player player = getWrappedPlayer();
        // Only stop when not already idle or ended.
        int state = player.getPlaybackState();
        if (state != Player.STATE_IDLE && state != Player.STATE_ENDED) {
            try {
                super.stop();
            } catch (Exception ignored) {
            }
            // The state is read again because the stop call may have changed it.
            int stateAfterStop = player.getPlaybackState();
            // If stopping did not leave it idle or ended, super.clearMediaItems() is tried as a second step.
            if (stateAfterStop != Player.STATE_IDLE && stateAfterStop != Player.STATE_ENDED) {
                try {
                    super.clearMediaItems();
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public Player.Commands getAvailableCommands() {
        // Starts from the wrapped player's own commands and adds the fixed set below.
        // Commands.Builder keeps a flag set, so adding a command that is already present changes
        // nothing.
        var commands = getWrappedPlayer().getAvailableCommands();
        var builder = new Player.Commands.Builder();
        builder.addAll(commands);
        builder.add(Player.COMMAND_SEEK_TO_PREVIOUS);
        builder.add(Player.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM);
        builder.add(Player.COMMAND_SEEK_TO_NEXT);
        builder.add(Player.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM);
        builder.add(Player.COMMAND_SEEK_BACK);
        builder.add(Player.COMMAND_SEEK_FORWARD);
        builder.add(Player.COMMAND_STOP);
        builder.add(Player.COMMAND_SET_REPEAT_MODE);
        return builder.build();
    }
}
