/*
 * Multi-purpose holder whose two untyped fields, obj and delegate, mean different things depending
 * on the constructor used. The roles are: host context with a broadcast receiver, Context with a
 * menu wrapper cache, segment list for an indicator drawable, Player with listener wrappers, or
 * fragment operation with one cancellation signal. Each method casts the fields to the types of
 * its own role, so a non-null field set for another role throws ClassCastException. In the Player
 * role, every Player call is forwarded, and only listeners are translated into cached
 * ForwardingListener wrappers.
 */
package indicator;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import fragment.FragmentOperation;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import checks.NullChecks;
import androidx.media3.common.DeviceInfo;
import player.ForwardingListener;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import player.PlaybackError;
import androidx.media3.common.PlaybackParameters;
import player.Player;
import player.PlayerEventListener;
import player.PlayerInfo;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import receiver.BroadcastHandler;
import host.HostContext;
import androidx.core.os.CancellationSignal;
import androidx.core.internal.view.SupportMenuItem;
import menuimpl.MenuItemWrapper;
import collection.WrapperMap;
import util.Helpers;

public abstract class ToggleGroupHolder implements Player {

    /**
     * Hooks left to subclasses: startRegistration calls createIntentFilter, and SwitchBinding
     * calls onPrepare and onStart from setVisibleInternal.
     */
    public abstract IntentFilter createIntentFilter();
    public abstract int getPriority();
    public abstract void onAttach();
    public abstract void onStart();
    public abstract void onStop();
    public abstract void onDetach();
    public abstract void onRelease();
    public abstract void onPrepare();
    public abstract void setCallback(Listener callback);

    /**
     * Computes (progress - base) / max and clamps it to [0, 1]. Progress 75, base 25, max 100
     * gives 0.5, while progress 10 gives -0.15, clamped to 0. The subtraction is done in int
     * before the float cast, and a max of 0 divides a float by zero.
     */
    public static float progressFraction(int progress, int base, int max) {
        return androidx.core.math.MathUtils.clamp((float) (progress - base) / max, 0f, 1f);
    }

    /**
     * Role-dependent payload: HostContext, WrapperMap, ArrayList of Segment, IdentityHashMap of
     * listener wrappers, or CancellationSignal.
     */
    public Object obj;
    /**
     * Role-dependent partner: the registered BroadcastHandler, the Context for menu wrappers, the
     * drawable that owns the segments, the wrapped Player, or the FragmentOperation.
     */
    public Object delegate;

    /**
     * Receiver role: obj holds the host context, and delegate stays null until startRegistration
     * creates a receiver.
     */
    public ToggleGroupHolder(HostContext hostContext) {
        this.obj = hostContext;
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, and that exception is ignored here. delegate is cleared either way, so the next
     * registration starts from nothing.
     */
    public void unregisterReceiver() {
        var receiver = (BroadcastHandler) this.delegate;
        if (receiver != null) {
            try {
                ((HostContext) this.obj).context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException unused) {
            }
            this.delegate = null;
        }
    }

    /**
     * Any earlier registration is dropped first, so repeated calls never leave two receivers
     * registered. A filter with no actions leaves nothing registered.
     */
    public void startRegistration() {
        unregisterReceiver();
        var filter = createIntentFilter();
        if (filter.countActions() == 0) {
            return;
        }
        // delegate is null after unregisterReceiver returns, so each registration binds a new
        // BroadcastHandler to this holder.
        if (this.delegate == null) {
            this.delegate = new BroadcastHandler(this, 3);
        }
        ((HostContext) this.obj).context.registerReceiver((BroadcastHandler) this.delegate, filter);
    }

    /**
     * Removes this holder's signal from the operation's set, and completes the operation only when
     * that removal empties the set. A repeated call finds the signal already gone, so complete
     * runs once, for the last signal.
     */
    public void completeSignal() {
        FragmentOperation operation = (FragmentOperation) this.delegate;
        CancellationSignal signal = (CancellationSignal) this.obj;
        Set signals = operation.signals;
        if (signals.remove(signal) && signals.isEmpty()) {
            operation.complete();
        }
    }

    /**
     * Only SupportMenuItem instances are wrapped; any other item is returned as is. Wrappers are
     * cached in a WrapperMap created on first use, built with the Context held in delegate.
     * Repeated calls with the same item therefore return the same MenuItemWrapper.
     */
    public MenuItem getMenuItemWrapper(MenuItem item) {
        if (item instanceof SupportMenuItem) {
            SupportMenuItem supportItem = (SupportMenuItem) item;
            if (this.obj == null) {
                this.obj = new WrapperMap(0);
            }
            MenuItem wrapper = (MenuItem) ((WrapperMap) this.obj).get(supportItem);
            if (wrapper == null) {
                wrapper = new MenuItemWrapper((Context) this.delegate, supportItem);
                ((WrapperMap) this.obj).put(supportItem, wrapper);
            }
            return wrapper;
        }
        return item;
    }

    // Compares the view's current visibility state (2 visible, 3 gone, 4 invisible or transparent)
    // with the operation's final state.
    public boolean isVisibilityStateMatching() {
        FragmentOperation operation = (FragmentOperation) this.delegate;
        View view = operation.fragment.getView();
        NullChecks.checkNotNull(view, "operation.fragment.mView");
        float alpha = view.getAlpha();
        // The state starts at 4, so a View.VISIBLE view with alpha 0 counts as invisible without
        // looking further.
        int state = 4;
        // Otherwise VISIBLE (0) maps to 2, INVISIBLE (4) keeps 4, GONE (8) maps to 3, and any
        // other value throws.
        if (alpha != 0.0F || view.getVisibility() != 0) {
            int visibility = view.getVisibility();
            if (visibility != 0) {
                if (visibility != 4) {
                    if (visibility != 8) {
                        throw new IllegalArgumentException(Helpers.concat(visibility, "Unknown visibility "));
                    }
                    state = 3;
                }
            } else {
                state = 2;
            }
        }
        int finalState = operation.finalState;
        // States match when equal, or when neither is 2, so gone and invisible count as the same.
        // For example, state 3 with final state 4 gives true, and state 2 with final state 3 gives
        // false.
        return state == finalState || state != 2 && finalState != 2;
    }

    /**
     * Menu role: delegate holds the Context handed to each MenuItemWrapper, and obj stays null
     * until the first SupportMenuItem arrives.
     */
    public ToggleGroupHolder(Context context) {
        this.delegate = context;
    }

    /**
     * Segment role: obj is filled with segmentCount new Segment objects, which SwitchBinding reads
     * on each draw. A count of 0 or less leaves the list empty.
     */
    public ToggleGroupHolder(int segmentCount) {
        this.obj = new ArrayList<>();
        for (int i = 0; i < segmentCount; i++) {
            ((ArrayList) this.obj).add(new Segment());
        }
    }

    /**
     * Player role: the IdentityHashMap compares keys by reference, so two equal but distinct
     * listeners get separate wrappers.
     */
    public ToggleGroupHolder(Player player) {
        this.obj = new IdentityHashMap();
        this.delegate = player;
    }

    /**
     * Operation role: obj is the signal that completeSignal later removes from the operation's
     * set.
     */
    public ToggleGroupHolder(FragmentOperation operation, CancellationSignal signal) {
        this.delegate = operation;
        this.obj = signal;
    }

    /**
     * Each Player method from here on casts delegate to Player and forwards to it, so they work
     * only on an instance built with the Player constructor.
     */
    @Override
    public Looper getApplicationLooper() {
        return ((Player) this.delegate).getApplicationLooper();
    }

    @Override
    public void addListener(PlayerEventListener listener) {
        // Locking on the map makes addListener and removeListener run one at a time, keeping the
        // map in step with the player's listeners.
        synchronized (this.obj) {
            ForwardingListener forwardingListener =
                    (ForwardingListener) ((IdentityHashMap<?, ?>) this.obj).get(listener);
            // A listener added again reuses its wrapper, so the player is given the same
            // ForwardingListener object rather than a new one; the put then rewrites the same
            // entry.
            if (forwardingListener == null) {
                forwardingListener = new ForwardingListener(this, listener);
            }
            ((Player) this.delegate).addListener(forwardingListener);
            ((IdentityHashMap) this.obj).put(listener, forwardingListener);
        }
    }

    @Override
    public void removeListener(PlayerEventListener listener) {
        synchronized (this.obj) {
            PlayerEventListener forwardingListener =
                    (PlayerEventListener) ((IdentityHashMap<?, ?>) this.obj).remove(listener);
            // A listener with no entry here has no wrapper, so the listener itself is passed on
            // for removal.
            if (forwardingListener == null) {
                forwardingListener = listener;
            }
            ((Player) this.delegate).removeListener(forwardingListener);
        }
    }

    @Override
    public void seekToNextMediaItem() {
        ((Player) this.delegate).seekToNextMediaItem();
    }

    /**
     * Sets one item starting at timestamp; the one-argument overload forwards without a position.
     */
    @Override
    public void setMediaItem(MediaItem mediaItem, long timestamp) {
        ((Player) this.delegate).setMediaItem(mediaItem, timestamp);
    }

    @Override
    public float getVolume() {
        return ((Player) this.delegate).getVolume();
    }

    @Override
    public long getContentPosition() {
        return ((Player) this.delegate).getContentPosition();
    }

    @Override
    public void seekForward() {
        ((Player) this.delegate).seekForward();
    }

    /**
     * Takes an item index; the no-argument overload forwards without one.
     */
    @Override
    public void seekToDefaultPosition(int index) {
        ((Player) this.delegate).seekToDefaultPosition(index);
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return ((Player) this.delegate).getDeviceInfo();
    }

    @Override
    public void increaseDeviceVolume() {
        ((Player) this.delegate).increaseDeviceVolume();
    }

    /**
     * Forwards an index with the flag; the one-argument setDeviceMuted forwards only the flag.
     */
    @Override
    public void setDeviceMuted(int index, boolean muted) {
        ((Player) this.delegate).setDeviceMuted(index, muted);
    }

    @Override
    public void seekToPreviousMediaItem() {
        ((Player) this.delegate).seekToPreviousMediaItem();
    }

    @Override
    public PlayerInfo getPlayerInfo() {
        return ((Player) this.delegate).getPlayerInfo();
    }

    /**
     * Counterpart of setVideoTextureView; both reach the wrapped player directly.
     */
    @Override
    public void clearVideoTextureView(TextureView textureView) {
        ((Player) this.delegate).clearVideoTextureView(textureView);
    }

    @Override
    public void clearMediaItems() {
        ((Player) this.delegate).clearMediaItems();
    }

    @Override
    public void seekToNext() {
        ((Player) this.delegate).seekToNext();
    }

    @Override
    public void moveMediaItem(int fromIndex, int newIndex) {
        ((Player) this.delegate).moveMediaItem(fromIndex, newIndex);
    }

    @Override
    public MediaMetadata getMediaMetadata() {
        return ((Player) this.delegate).getMediaMetadata();
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        ((Player) this.delegate).setRepeatMode(repeatMode);
    }

    /**
     * The raw List is passed unchanged; the three-argument overload also forwards a start index
     * and jTimestamp.
     */
    @Override
    public void setMediaItems(List list) {
        ((Player) this.delegate).setMediaItems(list);
    }

    @Override
    public int getCurrentMediaItemIndex() {
        return ((Player) this.delegate).getCurrentMediaItemIndex();
    }

    @Override
    public long getCurrentLiveOffset() {
        return ((Player) this.delegate).getCurrentLiveOffset();
    }

    /**
     * Counterpart of setVideoSurfaceView; this holder keeps no view of its own.
     */
    @Override
    public void clearVideoSurfaceView(SurfaceView surfaceView) {
        ((Player) this.delegate).clearVideoSurfaceView(surfaceView);
    }

    @Override
    public MediaItem getCurrentMediaItem() {
        return ((Player) this.delegate).getCurrentMediaItem();
    }

    @Override
    public void replaceMediaItems(int fromIndex, int toIndex, List mediaItems) {
        ((Player) this.delegate).replaceMediaItems(fromIndex, toIndex, mediaItems);
    }

    @Override
    public boolean isCurrentMediaItemDynamic() {
        return ((Player) this.delegate).isCurrentMediaItemDynamic();
    }

    @Override
    public void removeMediaItem(int index) {
        ((Player) this.delegate).removeMediaItem(index);
    }

    /**
     * Takes only a position; the two-argument overload also takes an item index.
     */
    @Override
    public void seekTo(long timestamp) {
        ((Player) this.delegate).seekTo(timestamp);
    }

    @Override
    public boolean isCurrentMediaItemLive() {
        return ((Player) this.delegate).isCurrentMediaItemLive();
    }

    @Override
    public void removeMediaItems(int fromIndex, int toIndex) {
        ((Player) this.delegate).removeMediaItems(fromIndex, toIndex);
    }

    @Override
    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
        ((Player) this.delegate).setVideoSurfaceHolder(surfaceHolder);
    }

    @Override
    public boolean isCommandAvailable(int command) {
        return ((Player) this.delegate).isCommandAvailable(command);
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        ((Player) this.delegate).setPlaybackSpeed(speed);
    }

    @Override
    public boolean isCurrentMediaItemSeekable() {
        return ((Player) this.delegate).isCurrentMediaItemSeekable();
    }

    @Override
    public void decreaseDeviceVolume() {
        ((Player) this.delegate).decreaseDeviceVolume();
    }

    @Override
    public void setMediaItems(List mediaItems, int index, long jTimestamp) {
        ((Player) this.delegate).setMediaItems(mediaItems, index, jTimestamp);
    }

    @Override
    public PlaybackError getPlayerError() {
        return ((Player) this.delegate).getPlayerError();
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        ((Player) this.delegate).setPlayWhenReady(playWhenReady);
    }

    @Override
    public void setVideoScalingMode(int videoScalingMode) {
        ((Player) this.delegate).setVideoScalingMode(videoScalingMode);
    }

    @Override
    public boolean hasNextMediaItem() {
        return ((Player) this.delegate).hasNextMediaItem();
    }

    @Override
    public long getContentBufferedPosition() {
        return ((Player) this.delegate).getContentBufferedPosition();
    }

    @Override
    public long getTotalBufferedDuration() {
        return ((Player) this.delegate).getTotalBufferedDuration();
    }

    @Override
    public void setPlaylistMetadata(MediaMetadata mediaMetadata) {
        ((Player) this.delegate).setPlaylistMetadata(mediaMetadata);
    }

    @Override
    public void setMediaItem(MediaItem mediaItem) {
        ((Player) this.delegate).setMediaItem(mediaItem);
    }

    @Override
    public void prepare() {
        ((Player) this.delegate).prepare();
    }

    /**
     * Inserts at index; the list-only overload forwards without one.
     */
    @Override
    public void addMediaItems(int index, List mediaSources) {
        ((Player) this.delegate).addMediaItems(index, mediaSources);
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        ((Player) this.delegate).setPlaybackParameters(playbackParameters);
    }

    @Override
    public void play() {
        ((Player) this.delegate).play();
    }

    @Override
    public void setVolume(float volume) {
        ((Player) this.delegate).setVolume(volume);
    }

    @Override
    public long getSeekBackIncrement() {
        return ((Player) this.delegate).getSeekBackIncrement();
    }

    @Override
    public boolean getPlayWhenReady() {
        return ((Player) this.delegate).getPlayWhenReady();
    }

    @Override
    public int getPlaybackState() {
        return ((Player) this.delegate).getPlaybackState();
    }

    @Override
    public void seekToPrevious() {
        ((Player) this.delegate).seekToPrevious();
    }

    @Override
    public Tracks getCurrentTracks() {
        return ((Player) this.delegate).getCurrentTracks();
    }

    @Override
    public void setPlaybackSuppressionReason(int reason) {
        ((Player) this.delegate).setPlaybackSuppressionReason(reason);
    }

    @Override
    public int getRepeatMode() {
        return ((Player) this.delegate).getRepeatMode();
    }

    @Override
    public void setDeviceInfo(DeviceInfo deviceInfo, boolean muted) {
        ((Player) this.delegate).setDeviceInfo(deviceInfo, muted);
    }

    @Override
    public long getCurrentPosition() {
        return ((Player) this.delegate).getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return ((Player) this.delegate).getDuration();
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return ((Player) this.delegate).getPlaybackParameters();
    }

    @Override
    public MediaMetadata getPlaylistMetadata() {
        return ((Player) this.delegate).getPlaylistMetadata();
    }

    @Override
    public int getPlaybackSuppressionReason() {
        return ((Player) this.delegate).getPlaybackSuppressionReason();
    }

    @Override
    public CueGroup getCurrentCues() {
        return ((Player) this.delegate).getCurrentCues();
    }

    @Override
    public boolean isPlaying() {
        return ((Player) this.delegate).isPlaying();
    }

    @Override
    public boolean isPlayingAd() {
        return ((Player) this.delegate).isPlayingAd();
    }

    /**
     * Inserts one item at index; the single-argument overload forwards without an index.
     */
    @Override
    public void addMediaItem(int index, MediaItem mediaItem) {
        ((Player) this.delegate).addMediaItem(index, mediaItem);
    }

    @Override
    public long getSeekForwardIncrement() {
        return ((Player) this.delegate).getSeekForwardIncrement();
    }

    @Override
    public void seekBack() {
        ((Player) this.delegate).seekBack();
    }

    @Override
    public long getBufferedPosition() {
        return ((Player) this.delegate).getBufferedPosition();
    }

    @Override
    public int getCurrentPeriodIndex() {
        return ((Player) this.delegate).getCurrentPeriodIndex();
    }

    @Override
    public void seekTo(int index, long timestamp) {
        ((Player) this.delegate).seekTo(index, timestamp);
    }

    @Override
    public int getMediaItemCount() {
        return ((Player) this.delegate).getMediaItemCount();
    }

    @Override
    public void setAudioSessionId(int sessionId) {
        ((Player) this.delegate).setAudioSessionId(sessionId);
    }

    @Override
    public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
        ((Player) this.delegate).setShuffleModeEnabled(shuffleModeEnabled);
    }

    @Override
    public boolean getShuffleModeEnabled() {
        return ((Player) this.delegate).getShuffleModeEnabled();
    }

    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        ((Player) this.delegate).setVideoSurfaceView(surfaceView);
    }

    @Override
    public void pause() {
        ((Player) this.delegate).pause();
    }

    /**
     * Forwards release to the wrapped player and changes nothing held in this instance.
     */
    @Override
    public void release() {
        ((Player) this.delegate).release();
    }

    @Override
    public void setDeviceVolume(int index, int intValue) {
        ((Player) this.delegate).setDeviceVolume(index, intValue);
    }

    @Override
    public void setDeviceMuted(boolean muted) {
        ((Player) this.delegate).setDeviceMuted(muted);
    }

    @Override
    public void moveMediaItems(int fromIndex, int toIndex, int newIndex) {
        ((Player) this.delegate).moveMediaItems(fromIndex, toIndex, newIndex);
    }

    @Override
    public void addMediaItem(MediaItem mediaItem) {
        ((Player) this.delegate).addMediaItem(mediaItem);
    }

    @Override
    public int getNextMediaItemIndex() {
        return ((Player) this.delegate).getNextMediaItemIndex();
    }

    @Override
    public void stop() {
        ((Player) this.delegate).stop();
    }

    @Override
    public int getBufferedPercentage() {
        return ((Player) this.delegate).getBufferedPercentage();
    }

    @Override
    public void addMediaItems(List list) {
        ((Player) this.delegate).addMediaItems(list);
    }

    @Override
    public long getMaxSeekToPreviousPosition() {
        return ((Player) this.delegate).getMaxSeekToPreviousPosition();
    }

    @Override
    public Timeline getCurrentTimeline() {
        return ((Player) this.delegate).getCurrentTimeline();
    }

    @Override
    public long getContentDuration() {
        return ((Player) this.delegate).getContentDuration();
    }

    @Override
    public boolean hasPreviousMediaItem() {
        return ((Player) this.delegate).hasPreviousMediaItem();
    }

    @Override
    public int getPreviousMediaItemIndex() {
        return ((Player) this.delegate).getPreviousMediaItemIndex();
    }

    @Override
    public void seekToDefaultPosition() {
        ((Player) this.delegate).seekToDefaultPosition();
    }

    /**
     * Pairs with getTrackSelectionParameters; both calls go straight to the wrapped player.
     */
    @Override
    public void setTrackSelectionParameters(TrackSelectionParameters trackSelectionParameters) {
        ((Player) this.delegate).setTrackSelectionParameters(trackSelectionParameters);
    }

    @Override
    public void seekToPreviousWindow() {
        ((Player) this.delegate).seekToPreviousWindow();
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
        ((Player) this.delegate).setVideoTextureView(textureView);
    }

    @Override
    public boolean isDeviceMuted() {
        return ((Player) this.delegate).isDeviceMuted();
    }

    @Override
    public VideoSize getVideoSize() {
        return ((Player) this.delegate).getVideoSize();
    }

    /**
     * Like the other getters, it forwards each call and caches nothing.
     */
    @Override
    public TrackSelectionParameters getTrackSelectionParameters() {
        return ((Player) this.delegate).getTrackSelectionParameters();
    }
}
