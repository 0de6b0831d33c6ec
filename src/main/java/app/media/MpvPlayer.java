/*
 * Bridges media3's SimpleBasePlayer to the mpv native library. The handle* calls from media3
 * become mpv options, properties and commands. mpv's observer and log callbacks post tasks to the
 * main-looper handler, where they update the fields that getState reads. A load goes from
 * handlePrepare or reload to load and then to onIsoResolved, which issues loadfile; an .iso path
 * not yet resolved first goes to a ProxyTask on a worker. Errors logged by mpv either switch
 * decoding to software, or mark the file failed so that endFile turns the END_FILE event into a
 * PlaybackException.
 */
package app.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;

import app.events.DispatchTask;

import com.bumptech.glide.d_2;
import com.bumptech.glide.h_2;
import com.fongmi.android.tv.utils.TaskUtil;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

import is.xyz.mpv.MPVLib;

/**
 * The media3 Player over the mpv library: it loads the current item into mpv (a disc image
 * through its resolved playlist), passes play, pause, seek, speed, volume and tracks to mpv's
 * properties and takes its state from mpv's property events.
 */
public class MpvPlayer extends SimpleBasePlayer implements MPVLib.EventObserver, MPVLib.LogObserver {

    /**
     * These are the only commands media3 offers callers; none of them moves between items, which
     * matches the single-item playlist that getState builds.
     */
    private static final Commands COMMANDS = new Commands.Builder().addAll(COMMAND_PLAY_PAUSE, COMMAND_PREPARE, COMMAND_STOP, COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM, COMMAND_SEEK_BACK, COMMAND_SEEK_FORWARD,
            COMMAND_SEEK_TO_DEFAULT_POSITION, COMMAND_SET_SPEED_AND_PITCH, COMMAND_SET_REPEAT_MODE, COMMAND_GET_CURRENT_MEDIA_ITEM, COMMAND_GET_TIMELINE,
            COMMAND_GET_METADATA, COMMAND_SET_MEDIA_ITEM, COMMAND_CHANGE_MEDIA_ITEMS, COMMAND_GET_TRACKS, COMMAND_GET_VOLUME, COMMAND_SET_VOLUME,
            COMMAND_SET_VIDEO_SURFACE, COMMAND_RELEASE).build();

    /**
     * Main-looper handler that every mpv callback posts to, so the state they carry is applied on
     * the same looper that SimpleBasePlayer was given.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<Object> listeners = new ArrayList<>();
    public int engineType;
    public int playbackState = STATE_IDLE;
    public int errorCode;
    /**
     * fallbackActive is true once hwdec is off. reloadScheduled lets a decoder error schedule no
     * more than one software fallback reload.
     */
    public boolean voOverridden, initialized, fallbackActive, reloadScheduled, passthroughEnabled, passthroughFailed;
    public boolean playing, loading, prepared, preparedNotifyPending;
    /**
     * Volatile so that writes are seen across threads; isoResolving stops a second .iso resolve
     * from starting while one is running.
     */
    public volatile boolean released, isoResolving;
    public String originalVo, currentPath, errorMessage, lastError;
    /**
     * isoResolved replaces path in onIsoResolved only while path equals isoSource.
     */
    public volatile String isoSource, isoResolved;
    public double speed = 1.0, volume = 100.0;
    public long subtitleDelay, audioDelay, currentPosition, bufferedPosition;
    /**
     * Positions and durations are in ms, and TIME_UNSET marks an unknown duration.
     */
    public long duration = C.TIME_UNSET;
    /**
     * While set, keeps refreshState from overwriting currentPosition with mpv's time-pos;
     * handleSetMediaItems clears it.
     */
    public long pendingSeekPosition = C.TIME_UNSET;
    public Surface surface, textureSurface;
    public MediaItem currentMedia;
    public PlaybackException playbackError;
    private Tracks tracks = Tracks.EMPTY;
    private int repeatMode = REPEAT_MODE_OFF;
    private Object videoOutput;
    /** Set when mpv logged an error for the file it loads. */
    private volatile boolean failed;

    /**
     * Options are set between MPVLib.create and MPVLib.init, and observers and observed properties
     * are registered after init.
     */
    public MpvPlayer(Context context, int engineType) {
        super(Looper.getMainLooper());
        this.engineType = engineType;
        MPVLib.create(context.getApplicationContext());
        // originalVo is kept so that attachSurface can restore it after detachSurface has switched
        // vo to null.
        originalVo = "gpu";
        MPVLib.setOptionString("vo", originalVo);
        MPVLib.setOptionString("keep-open", "yes");
        passthroughEnabled = d_2.getBoolean("mpv_audio_passthrough", false);
        // With passthrough on, audio-spdif is set to ac3,eac3,truehd when mpv_dolby_passthrough is
        // true, and to ac3,dts otherwise.
        if (passthroughEnabled) MPVLib.setOptionString("audio-spdif", d_2.getBoolean("mpv_dolby_passthrough", false) ? "ac3,eac3,truehd" : "ac3,dts");
        MPVLib.init();
        MPVLib.addObserver(this);
        MPVLib.addLogObserver(this);
        // Each property is observed in the format whose eventProperty overload receives it: flags
        // as boolean, times as double, track-list with no value, and track ids as strings.
        for (String name : new String[]{"pause", "eof-reached", "paused-for-cache"}) MPVLib.observeProperty(name, MPVLib.mpvFormat.MPV_FORMAT_FLAG);
        for (String name : new String[]{"time-pos", "duration", "demuxer-cache-time", "demuxer-cache-duration"}) MPVLib.observeProperty(name, MPVLib.mpvFormat.MPV_FORMAT_DOUBLE);
        MPVLib.observeProperty("track-list", MPVLib.mpvFormat.MPV_FORMAT_NONE);
        for (String name : new String[]{"aid", "sid", "vid"}) MPVLib.observeProperty(name, MPVLib.mpvFormat.MPV_FORMAT_STRING);
        initialized = true;
        // Starts with hardware decoding; logMessage may later switch to software.
        updateDecoder(false);
    }

    public static void setProperty(String name, String value) {
        try { MPVLib.setPropertyString(name, value); } catch (Throwable ignored) {}
    }

    /**
     * Truncates toward zero, e.g. 12.3456 s gives 12345 ms.
     */
    public static long secondsToMillis(double seconds) {
        return (long) (seconds * 1000);
    }

    public static boolean isTrackProperty(String name) {
        return "track-list".equals(name) || "aid".equals(name) || "sid".equals(name) || "vid".equals(name);
    }

    /** Plays path from position (ms), as the playlist resolved for it when there is one. */
    public static void onIsoResolved(MpvPlayer player, String path, long position, boolean autoPlay) {
        // A player destroyed while an .iso was being resolved loads nothing.
        if (player.released) return;
        // The resolved url is used only when path is the resolved .iso and a result exists; any
        // other path, e.g. a plain .mp4, is loaded as it is.
        String url = TextUtils.equals(path, player.isoSource) && !TextUtils.isEmpty(player.isoResolved) ? player.isoResolved : path;
        String headers = h_2.requestHeaders(player.currentMedia);
        // Headers are set before loadfile so they apply to this file; a null from requestHeaders
        // becomes an empty string, replacing the previous item's headers.
        MPVLib.setOptionString("http-header-fields", headers == null ? "" : headers);
        // pause is set before the load, so the file starts paused unless autoPlay is true.
        MPVLib.setPropertyBoolean("pause", !autoPlay);
        // Cleared so that an error logged for the previous file cannot make endFile fail this one.
        player.failed = false;
        // start takes seconds, e.g. 90500 ms gives start=90.5.
        MPVLib.command(new String[]{"loadfile", url, "replace", "start=" + position / 1000.0});
    }

    public static void onSurfaceSizeChanged(int width, int height) {
        setProperty("android-surface-size", width + "x" + height);
    }

    /** Hardware decoding, or software decoding for the fallback. */
    public void updateDecoder(boolean fallback) {
        // fallbackActive keeps logMessage from triggering the software fallback a second time.
        fallbackActive = fallback;
        setProperty("hwdec", fallback ? "no" : "mediacodec-copy");
    }

    /** Loads path at the current position; a disc image is resolved on a worker first. */
    public void load(String path, boolean autoPlay) {
        // Does nothing after destroy or without a path; currentPath is kept so that reload can
        // load the same file again.
        if (released || path == null) return;
        currentPath = path;
        // The extension is tested on the normalized url, so FILM.ISO?x=1 counts as .iso; a path
        // equal to isoSource skips resolving.
        if (MediaUrls.normalize(path).endsWith(".iso") && !TextUtils.equals(path, isoSource)) {
            // While a resolve is running, a new request is dropped, not queued.
            if (isoResolving) return;
            isoResolving = true;
            // currentPosition is passed by value, so later position changes do not move this
            // load's start.
            TaskUtil.execute(new ProxyTask(this, path, currentPosition, autoPlay, 0));
            return;
        }
        onIsoResolved(this, path, currentPosition, autoPlay);
    }

    /** Loads the current path again at position; it plays on when autoPlay or when it was playing. */
    public void reload(long position, boolean autoPlay) {
        // The state is set to buffering before load, and playing keeps a file that was playing
        // from starting paused.
        currentPosition = position;
        playbackState = STATE_BUFFERING;
        loading = true;
        load(currentPath, autoPlay || playing);
        notifyStateChanged();
    }

    /** Takes position, duration and pause from mpv. */
    public void refreshState() {
        // Each value is read from mpv synchronously; a null result leaves its field unchanged.
        Double pos = MPVLib.getPropertyDouble("time-pos");
        Double length = MPVLib.getPropertyDouble("duration");
        Boolean pause = MPVLib.getPropertyBoolean("pause");
        // time-pos is ignored while a seek is pending, so the reported position does not jump back
        // to the old time.
        if (pos != null && pendingSeekPosition == C.TIME_UNSET) currentPosition = secondsToMillis(pos);
        if (length != null) duration = secondsToMillis(length);
        if (pause != null) playing = !pause;
    }

    /** Gives a newly loaded file the kept speed, volume and delays. */
    public void applyPendingUpdate() {
        // Pushes the kept values into mpv; delays are kept in ms and mpv takes seconds, e.g.
        // subtitleDelay 250 gives 0.25.
        MPVLib.setPropertyDouble("speed", speed);
        MPVLib.setPropertyDouble("volume", volume);
        MPVLib.setPropertyDouble("sub-delay", subtitleDelay / 1000.0);
        MPVLib.setPropertyDouble("audio-delay", audioDelay / 1000.0);
        // The pending flag is cleared before notifying, so this state change is reported once.
        if (preparedNotifyPending) {
            preparedNotifyPending = false;
            notifyStateChanged();
        }
    }

    /** Reads mpv's track list into the player's tracks, one group per track. */
    public void updateTracks() {
        // A null count gives an empty track list.
        Integer count = MPVLib.getPropertyInt("track-list/count");
        List<Tracks.Group> groups = new ArrayList<>();
        for (int i = 0; count != null && i < count; i++) {
            String key = "track-list/" + i + "/";
            String type = MPVLib.getPropertyString(key + "type");
            String id = MPVLib.getPropertyString(key + "id");
            String codec = MPVLib.getPropertyString(key + "codec");
            // mpv's sub type maps to the text MIME top level, e.g. a subrip subtitle gives
            // text/subrip, and a missing codec gives e.g. audio/unknown.
            String mime = ("sub".equals(type) ? "text" : type) + "/" + (codec == null ? "unknown" : codec);
            // The id joins mpv:, the type's first letter and mpv's id, e.g. mpv:a:2, so an audio
            // and a video track with the same mpv id stay distinct.
            Format format = new Format.Builder().setId("mpv:" + type.charAt(0) + ":" + id).setSampleMimeType(mime)
                    .setLanguage(MPVLib.getPropertyString(key + "lang")).setLabel(MPVLib.getPropertyString(key + "title")).build();
            boolean selected = Boolean.TRUE.equals(MPVLib.getPropertyBoolean(key + "selected"));
            // Each group holds one format, marked handled and not adaptive, and is selected as mpv
            // reports.
            groups.add(new Tracks.Group(new TrackGroup(id, format), false, new int[]{C.FORMAT_HANDLED}, new boolean[]{selected}));
        }
        // The new list replaces the old one; it reaches listeners only once the state is
        // invalidated.
        tracks = new Tracks(groups);
    }

    public void notifyTracksChanged() {
        // Unlike notifyStateChanged, this does not check released.
        invalidateState();
    }

    public void notifyStateChanged() {
        // After destroy, the state is no longer invalidated, so listeners see no further changes.
        if (!released) invalidateState();
    }

    public void setSpeed(double speed) {
        // Speed is floored at 0.05, e.g. 0 becomes 0.05; an mpv failure is ignored, and the kept
        // value is pushed again by applyPendingUpdate.
        this.speed = Math.max(0.05, speed);
        try { MPVLib.setPropertyDouble("speed", this.speed); } catch (Throwable ignored) {}
        notifyStateChanged();
    }

    public void setVolume(double volume) {
        // Clamped to 0..130 on mpv's percent scale, e.g. 150 becomes 130; getState caps the
        // reported volume at 1.0.
        this.volume = Math.max(0, Math.min(130, volume));
        try { MPVLib.setPropertyDouble("volume", this.volume); } catch (Throwable ignored) {}
        notifyStateChanged();
    }

    /**
     * The size goes with the surface; callers that pass a raw Surface give 0x0.
     */
    public void attachSurface(Surface surface, int width, int height) {
        this.surface = surface;
        MPVLib.attachSurface(surface);
        onSurfaceSizeChanged(width, height);
        MPVLib.setOptionString("force-window", "yes");
        // vo returns to originalVo, undoing the null output set by detachSurface.
        setProperty("vo", originalVo);
    }

    /**
     * vo is set to null before the surface is detached, so mpv stops drawing before the surface is
     * taken away.
     */
    public void detachSurface() {
        surface = null;
        setProperty("vo", "null");
        MPVLib.setOptionString("force-window", "no");
        MPVLib.detachSurface();
    }

    /** Stops mpv and lets it go; the player does nothing afterwards. */
    public void destroy() {
        // A second call returns at once.
        if (released) return;
        released = true;
        // Observers are removed before MPVLib.destroy so that no further callbacks reach this
        // player.
        MPVLib.removeObserver(this);
        MPVLib.removeLogObserver(this);
        MPVLib.destroy();
        // Only textureSurface is released here; surface is merely dropped, and only by
        // detachSurface.
        if (textureSurface != null) textureSurface.release();
        textureSurface = null;
    }

    /** The end of a file after mpv logged an error for it: the player fails, with mpv's message when one came. */
    private void endFile() {
        // An end of file without a logged error, with no media, or while idle (as after stop) is
        // not treated as a failure.
        if (released || currentMedia == null || playbackState == STATE_IDLE || !failed) return;
        // With playbackError set, getState reports STATE_IDLE together with this error.
        playbackError = new PlaybackException(lastError, null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED);
        loading = false;
        notifyStateChanged();
    }

    @Override
    public void eventProperty(String property) {
        // Any track-related change posts action 4; the value that came with it is not used.
        if (isTrackProperty(property)) handler.post(new PlayerActionTask(this, 4));
    }

    @Override
    public void eventProperty(String property, long value) {
        // Integer values are widened and handled as doubles.
        eventProperty(property, (double) value);
    }

    @Override
    public void eventProperty(String property, boolean value) {
        // Flag properties (pause, eof-reached, paused-for-cache) go to a PlayerEventTask of kind 0
        // on the main thread.
        handler.post(new PlayerEventTask(0, this, property, value));
    }

    @Override
    public void eventProperty(String property, String value) {
        // String properties (aid, sid, vid) only count as track changes; their value is dropped.
        eventProperty(property);
    }

    @Override
    public void eventProperty(String property, double value) {
        // Double properties (time-pos, duration and the demuxer cache values) are handled by
        // PropertyChangeTask on the main thread.
        handler.post(new PropertyChangeTask(this, property, value));
    }

    @Override
    public void event(int eventId) {
        // A loaded file posts action 4, the one track changes post, and then action 5; the handler
        // runs them in that order.
        if (eventId == MPVLib.mpvEventId.MPV_EVENT_FILE_LOADED) {
            handler.post(new PlayerActionTask(this, 4));
            handler.post(new PlayerActionTask(this, 5));
        } else if (eventId == MPVLib.mpvEventId.MPV_EVENT_PLAYBACK_RESTART) {
            handler.post(new PlayerActionTask(this, 2));
        } else if (eventId == MPVLib.mpvEventId.MPV_EVENT_END_FILE) {
            // The end of file is handled on the main thread after the tasks already queued, such
            // as an error message that logMessage posted before it.
            handler.post(this::endFile);
        }
    }

    /** An audio output error with passthrough on falls back once, a decoder error falls back to software decoding, any other error fails the file. */
    @Override
    public void logMessage(String prefix, int level, String text) {
        // Messages with a level above 20 are dropped; only levels 20 and lower go on.
        if (level > 20) return;
        // With passthrough on, ao messages go to action 3 and never set failed.
        if ("ao".equals(prefix) && passthroughEnabled) {
            handler.post(new PlayerActionTask(this, 3));
        } else if ("vd".equals(prefix) && !fallbackActive && !reloadScheduled) {
            updateDecoder(true);
            reloadScheduled = true;
            handler.post(new PlayerActionTask(this, 1));
        } else {
            // failed is set before posting, so an endFile posted after this sees it.
            failed = true;
            handler.post(new DispatchTask(this, 4, level, text));
        }
    }

    @Override
    protected State getState() {
        // No media or a stored error makes media3 see STATE_IDLE, whatever playbackState holds.
        int state = currentMedia == null || playbackError != null ? STATE_IDLE : playbackState;
        // isLoading is forced false when idle or ended. mpv volume 100 is 1.0 here, e.g. 65 gives
        // 0.65. The buffered position never trails the current one, e.g. position 5000 with
        // bufferedPosition 3000 reports 5000.
        State.Builder builder = new State.Builder().setAvailableCommands(COMMANDS).setPlayWhenReady(playing, PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
                .setPlaybackState(state).setIsLoading(loading && state != STATE_IDLE && state != STATE_ENDED).setRepeatMode(repeatMode)
                .setPlaybackParameters(new PlaybackParameters((float) speed)).setVolume((float) Math.min(1, volume / 100)).setPlayerError(playbackError)
                .setContentPositionMs(currentPosition)
                .setContentBufferedPositionMs(PositionSupplier.getConstant(Math.max(currentPosition, bufferedPosition)));
        if (currentMedia != null) {
            // The playlist holds only currentMedia; the duration goes from ms to µs, e.g. 120000
            // gives 120000000, and an unknown duration stays unknown.
            builder.setPlaylist(ImmutableList.of(new MediaItemData.Builder(currentMedia).setMediaItem(currentMedia)
                    .setDurationUs(duration == C.TIME_UNSET ? C.TIME_UNSET : duration * 1000).setIsSeekable(true).setTracks(tracks).build()));
        }
        return builder.build();
    }

    @Override
    protected ListenableFuture<?> handleSetMediaItems(List<MediaItem> mediaItems, int startIndex, long startPositionMs) {
        // Only the item at startIndex is kept; a negative index such as C.INDEX_UNSET falls to 0.
        currentMedia = mediaItems.isEmpty() ? null : mediaItems.get(Math.max(0, startIndex));
        // An unset start position begins at 0. All state of the previous item is reset, and the
        // player stays idle until handlePrepare loads the new item.
        currentPosition = startPositionMs == C.TIME_UNSET ? 0 : startPositionMs;
        duration = C.TIME_UNSET;
        pendingSeekPosition = C.TIME_UNSET;
        prepared = false;
        playbackError = null;
        errorMessage = null;
        lastError = null;
        tracks = Tracks.EMPTY;
        playbackState = STATE_IDLE;
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleReplaceMediaItems(int fromIndex, int toIndex, List<MediaItem> mediaItems) {
        // The first new item becomes current; an empty list leaves currentMedia as it was.
        if (!mediaItems.isEmpty()) currentMedia = mediaItems.get(0);
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleRemoveMediaItems(int fromIndex, int toIndex) {
        // Stops mpv first, then drops the item so that getState builds no playlist.
        handleStop();
        currentMedia = null;
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handlePrepare() {
        // Without a localConfiguration there is no uri, so nothing loads and the state stays as it
        // was.
        if (currentMedia != null && currentMedia.localConfiguration != null) {
            playbackError = null;
            playbackState = STATE_BUFFERING;
            loading = true;
            // playing is passed so that the file starts paused unless play was requested before
            // prepare.
            load(currentMedia.localConfiguration.uri.toString(), playing);
        }
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSetPlayWhenReady(boolean playWhenReady) {
        // The value is stored and sent straight to mpv's pause property.
        playing = playWhenReady;
        MPVLib.setPropertyBoolean("pause", !playWhenReady);
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleStop() {
        // getState then reports idle, and currentMedia stays, so handlePrepare can load it again.
        MPVLib.command(new String[]{"stop"});
        playbackState = STATE_IDLE;
        loading = false;
        prepared = false;
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleRelease() {
        destroy();
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSeek(int mediaItemIndex, long positionMs, int seekCommand) {
        // An unset position seeks to 0. The target becomes the pending and shown position at once,
        // and a ready player shows buffering. mpv gets seconds, e.g. 42000 ms gives seek 42.0
        // absolute.
        long position = positionMs == C.TIME_UNSET ? 0 : positionMs;
        pendingSeekPosition = position;
        currentPosition = position;
        if (playbackState == STATE_READY) playbackState = STATE_BUFFERING;
        MPVLib.command(new String[]{"seek", String.valueOf(position / 1000.0), "absolute"});
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSetPlaybackParameters(PlaybackParameters playbackParameters) {
        setSpeed(playbackParameters.speed);
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSetVolume(float volume) {
        // media3's volume of 0..1 maps to mpv's 0..100, e.g. 0.5 gives 50.
        setVolume(volume * 100.0);
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSetRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        // REPEAT_MODE_ONE loops the file without end; any other mode turns looping off.
        setProperty("loop-file", repeatMode == REPEAT_MODE_ONE ? "inf" : "no");
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleSetVideoOutput(Object output) {
        // The output is kept as given, before a SurfaceView is swapped for its holder, so
        // handleClearVideoOutput can compare it.
        videoOutput = output;
        if (output instanceof SurfaceView) output = ((SurfaceView) output).getHolder();
        if (output instanceof SurfaceHolder) {
            SurfaceHolder holder = (SurfaceHolder) output;
            // The callback handles later surface changes; a surface that already exists and is
            // valid is attached now, since its creation callback has already fired.
            holder.addCallback(new SurfaceHolderCallback(this, 0));
            if (holder.getSurface() != null && holder.getSurface().isValid()) attachSurface(holder.getSurface(), holder.getSurfaceFrame().width(), holder.getSurfaceFrame().height());
        } else if (output instanceof TextureView) {
            ((TextureView) output).setSurfaceTextureListener(new SurfaceTextureCallback(this, 0));
        } else if (output instanceof Surface) {
            // A raw Surface carries no size, so mpv gets 0x0.
            attachSurface((Surface) output, 0, 0);
        }
        return Futures.immediateVoidFuture();
    }

    @Override
    protected ListenableFuture<?> handleClearVideoOutput(Object output) {
        // null clears whatever output is set; any other object that is not the current output is
        // ignored, so clearing a stale output cannot detach the current one.
        if (output == null || output == videoOutput) {
            // The listener is removed so that the TextureView's callbacks stop reaching this
            // player.
            if (videoOutput instanceof TextureView) ((TextureView) videoOutput).setSurfaceTextureListener(null);
            videoOutput = null;
            detachSurface();
        }
        return Futures.immediateVoidFuture();
    }
}
