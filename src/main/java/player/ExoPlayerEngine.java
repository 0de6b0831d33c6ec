/*
 * Wraps a media3 ExoPlayer behind PlayerEngine. prepare and startInternal turn a
 * SwitchGroupBinding into a media item and start playback. applyTracks and resetTrackSelection
 * rebuild the player's track selection parameters. handlePlaybackError picks a recovery from the
 * error code. For URLs ending in .iso, prepare passes the engine to an IsoResolver on a new
 * thread; the volatile fields resolving, lastUrl and resolvedUrl are reset before that thread
 * starts and are read by startInternal. recreatePlayer releases the player and builds a new one,
 * so a Player obtained earlier from getPlayerControl refers to a released instance afterwards.
 */
package player;

import trackselection.ParametersBuilder;
import trackselection.TrackParameters;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.h_2;
import com.fongmi.android.tv.bean.Track;
import com.fongmi.android.tv.utils.ResUtil;

import app.media.MediaUrls;
import android.util.LruCache;
import app.tv.mapper.IntValueMapper;
import format.FormatUtils;
import source.DataSourceFactory;
import track.TrackMatch;
import track.TrackSelectionConsumer;
import track.TrackTypePredicate;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Assertions;

import androidx.media3.exoplayer.ExoPlayer;

public final class ExoPlayerEngine implements PlayerEngine {
    public ExoPlayer player;
    public final Handler mainHandler;
    public final LruCache trackCache;
    public int engineType;
    /**
     * The binding from the latest prepare call. startInternal briefly swaps its url, and
     * handlePlaybackError rewrites its mimeType before restarting.
     */
    public SwitchGroupBinding media;
    public boolean rtsp;
    /**
     * While true, prepare ignores further .iso requests, although it still stores the new binding
     * and rtsp flag first.
     */
    public volatile boolean resolving;
    /**
     * The .iso URL that resolvedUrl belongs to. startInternal uses resolvedUrl only when the
     * binding's url still equals this value.
     */
    public volatile String lastUrl;
    public volatile String resolvedUrl;

    public ExoPlayerEngine(int engineType, DataSourceFactory dataSourceFactory) {
        this.player = h_2.newPlayer(engineType, dataSourceFactory);
        this.trackCache = new LruCache(15);
        this.engineType = engineType;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // The listener gets 0 here and 1 in recreatePlayer.
        this.player.addListener(new PlayerEventListener(this, 0));
    }

    @Override
    public boolean hasTracks() {
        ExoPlayer p = this.player;
        // Reading the playlist requires being on the player's application thread, which this
        // call checks.
        Assertions.checkState(Looper.myLooper() == p.getApplicationLooper());
        return p.getMediaItemCount() > 0;
    }

    @Override
    public int getEngineType() {
        return engineType;
    }

    @Override
    public void setLooping(boolean allow) {
        // Media3 repeat mode 1 repeats the current item and 0 turns repeating off.
        player.setRepeatMode(allow ? 1 : 0);
    }

    @Override
    public void setEngineType(int engineType) {
        this.engineType = engineType;
    }

    @Override
    public void setMediaMetadata(MediaMetadata metadata) {
        // With no current item this does nothing. Otherwise the item is rebuilt with the new
        // metadata and put back at the same playlist index.
        MediaItem item = player.getCurrentMediaItem();
        if (item != null) {
            ExoPlayer p = player;
            int index = p.getCurrentMediaItemIndex();
            MediaItem.Builder builder = item.buildUpon();
            builder.setMediaMetadata(metadata);
            MediaItem newItem = builder.build();
            p.replaceMediaItem(index, newItem);
        }
    }

    @Override
    public Player getPlayerControl() {
        return player;
    }

    @Override
    public void applyTracks(List selections) {
        ExoPlayer p = player;
        // groupsByType keeps one TrackGroup per track type, the last one matched. selectedByType
        // keeps the index of the last selected track per type. For example, audio tracks at
        // indices 0 (selected) and 1 (not selected) in one group give {1: group} and {1: 0}.
        HashMap groupsByType = new HashMap<>();
        HashMap selectedByType = new HashMap<>();

        for (Track track : (List<Track>) selections) {
            String format = track.getFormat();
            TrackMatch match = null;

            // Find the group and track whose format fingerprint equals the track's format
            if (format != null) {
                UnmodifiableListIterator<Tracks.Group> iterator = p.getCurrentTracks().getGroups().listIterator(0);
                outer:
                while (iterator.hasNext()) {
                    Tracks.Group group = iterator.next();
                    int trackType = group.getMediaTrackGroup().type;
                    // Only groups of the same media3 track type (1 audio, 2 video, 3 text) can
                    // match.
                    if (trackType != track.getType()) {
                        continue;
                    }
                    for (int i = 0; i < group.length; i++) {
                        Format trackFormat = group.getTrackFormat(i);
                        String fingerprint = FormatUtils.fingerprint(trackFormat);
                        if (track.getFormat().equals(fingerprint)) {
                            match = new TrackMatch(group, i);
                            // The first group and index whose fingerprint matches win, even if a
                            // later group also matches.
                            break outer;
                        }
                    }
                }
            }

            // A track with no format, or one whose fingerprint is absent from the current tracks,
            // leaves no entry in either map.
            if (match == null) continue;

            TrackGroup trackGroup = match.group.getMediaTrackGroup();
            int type = trackGroup.type;
            groupsByType.put(type, trackGroup);
            if (track.isSelected()) {
                selectedByType.put(type, match.index);
            }
        }

        // Starts from the player's current parameters, so settings for types not in groupsByType
        // carry over unchanged.
        TrackParameters parameters = new TrackParameters(p.getTrackSelectionParameters().buildUpon());
        ParametersBuilder builder = new ParametersBuilder(parameters);
        groupsByType.forEach(new TrackSelectionConsumer(selectedByType, builder));
        p.setTrackSelectionParameters(new TrackParameters(builder));
    }

    @Override
    public void resetTrackSelection() {
        ExoPlayer p = player;
        // Builds on the current parameters, so the only change is whatever clearOverrides removes.
        TrackParameters tp = new TrackParameters(p.getTrackSelectionParameters().buildUpon());
        ParametersBuilder builder = new ParametersBuilder(tp);
        builder.clearOverrides();
        p.setTrackSelectionParameters(builder.build());
    }

    @Override
    public void prepare(SwitchGroupBinding binding, long position) {
        this.media = binding;
        this.rtsp = binding.url != null && binding.url.startsWith("rtsp://");
        final String url = binding.url;
        // Comparing the normalized URL means the .iso test is made on MediaUrls.normalize's
        // result, not on the raw string.
        final boolean isIso = url != null && MediaUrls.normalize(url).endsWith(".iso");

        if (isIso) {
            // A resolution is already running, so this call starts nothing. Because media was
            // updated above, a later startInternal uses this newest binding.
            if (resolving) return;
            if (TextUtils.equals(url, lastUrl) && !TextUtils.isEmpty(resolvedUrl)) {
                startInternal(position);
            } else if (!TextUtils.equals(url, lastUrl)) {
                resolving = true;
                lastUrl = null;
                resolvedUrl = null;
                new Thread(new IsoResolver(this, url, position, 0), "exo-iso-resolver").start();
            } else {
                // Same URL with no resolved result: playback starts with the unresolved .iso URL.
                startInternal(position);
            }
        } else {
            // Clearing here means that returning later to an .iso URL no longer matches lastUrl,
            // so prepare starts a new resolution.
            lastUrl = null;
            resolvedUrl = null;
            startInternal(position);
        }
    }

    public void startInternal(long position) {
        // A non-null savedUrl records that a swap happened and must be undone in the finally
        // block.
        String savedUrl = null;
        // Temporarily swap in the resolved url for the media item
        if (this.media != null && !TextUtils.isEmpty(this.resolvedUrl) && TextUtils.equals((String) this.media.url, this.lastUrl)) {
            savedUrl = (String) this.media.url;
            // The resolved url must be in place before h_2.mediaItem builds the item. The equality check
            // with lastUrl keeps one binding's result off another binding.
            this.media.url = this.resolvedUrl;
        }

        try {
            MediaItem item = h_2.mediaItem(this.media, this.engineType);
            // An explicit mimeType on the binding wins, and the RTSP MIME type is set only when
            // none is given.
            if (this.rtsp) {
                MediaItem.Builder builder = item.buildUpon();
                if (this.media.mimeType == null) builder.setMimeType("application/x-rtsp");
                item = builder.build();
            }
            ExoPlayer p = this.player;
            // Leave any active session (neither IDLE nor ENDED) before loading the new item
            if (p != null) {
                int state = p.getPlaybackState();
                // Media3 state 1 is IDLE and 4 is ENDED.
                if (state != 1 && state != 4) {
                    try { p.stop(); } catch (Exception ignore) {}
                    // Clear the playlist if stopping did not reach IDLE or ENDED
                    int s = p.getPlaybackState();
                    if (s != 1 && s != 4) {
                        try { p.clearMediaItems(); } catch (Exception ignore) {}
                    }
                }
            }
            try {
                // setMediaItem replaces the whole playlist with this one item, starting at
                // position milliseconds.
                player.setMediaItem(item, position);
                player.prepare();
                player.setPlayWhenReady(true);
            } catch (Exception e) {
                Log.w("ExoPlayerEngine", "startInternal failed, retry after stop+clear.", e);
                try { player.stop(); } catch (Exception ignore) {}
                try { player.clearMediaItems(); } catch (Exception ignore) {}
                try {
                    player.setMediaItem(item, position);
                    player.prepare();
                    player.setPlayWhenReady(true);
                } catch (Exception e2) {
                    Log.e("ExoPlayerEngine", "startInternal retry failed.", e2);
                }
            }
        } finally {
            // Runs even if building the item throws, so the binding holds the resolved URL only
            // while this method runs.
            if (savedUrl != null) {
                // Restore the original url
                this.media.url = savedUrl;
            }
        }
    }

    @Override
    public Tracks getCurrentTracks() {
        return player.getCurrentTracks();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public Player recreatePlayer(DataSourceFactory dataSourceFactory) {
        // The old player and its listener go away together. The new player gets a listener tagged
        // 1.
        player.release();
        player = h_2.newPlayer(engineType, dataSourceFactory);
        player.addListener(new PlayerEventListener(this, 1));
        return player;
    }

    @Override
    public String getEngineName() {
        // engineType indexes a string array resource, so a value outside the array throws
        // ArrayIndexOutOfBoundsException.
        return ResUtil.getStringArray(2130903051)[engineType];
    }

    @Override
    public String getErrorMessage(PlaybackException error) {
        // Maps media3 PlaybackException codes to names; for example, 2001 gives "Network
        // Connection Failed". Codes without a case return "custom error code" when at least
        // 1,000,000 and "invalid error code" otherwise.
        int code = error.errorCode;
        switch (code) {
            case 1000:
                return "Unspecified";
            case 1001:
                return "ERROR_CODE_REMOTE_ERROR";
            case 1002:
                return "ERROR_CODE_BEHIND_LIVE_WINDOW";
            case 1003:
                return "Timeout";
            case 1004:
                return "Failed Runtime Check";
            case 2000:
                return "IO Unspecified";
            case 2001:
                return "Network Connection Failed";
            case 2002:
                return "Network Connection Timeout";
            case 2003:
                return "Invalid HTTP Content Type";
            case 2004:
                return "Bad HTTP Status";
            case 2005:
                return "ERROR_CODE_IO_FILE_NOT_FOUND";
            case 2006:
                return "ERROR_CODE_IO_NO_PERMISSION";
            case 2007:
                return "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
            case 2008:
                return "Read Position Out Of Range";
            case 3001:
                return "Container Malformed";
            case 3002:
                return "Manifest Malformed";
            case 3003:
                return "Container Unsupported";
            case 3004:
                return "Manifest Unsupported";
            case 4001:
                return "Decoder Init Failed";
            case 4002:
                return "Decoder Query Failed";
            case 4003:
                return "Decoding Failed";
            case 4004:
                return "设备解码能力不足，建议切换 MPV 或让媒体服务器转码";
            case 4005:
                return "Decoding Format Unsupported";
            case 4006:
                return "Decoding Resources Reclaimed";
            case 5001:
                return "Audio Track Init Failed";
            case 5002:
                return "Audio Track Write Failed";
            case 5003:
                return "ERROR_CODE_AUDIO_TRACK_OFFLOAD_WRITE_FAILED";
            case 5004:
                return "ERROR_CODE_AUDIO_TRACK_OFFLOAD_INIT_FAILED";
            case 6000:
                return "DRM Unspecified";
            case 6001:
                return "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
            case 6002:
                return "DRM Provisioning Failed";
            case 6003:
                return "DRM Content Error";
            case 6004:
                return "DRM License Acquisition Failed";
            case 6005:
                return "DRM Disallowed Operation";
            case 6006:
                return "DRM System Error";
            case 6007:
                return "DRM Device Revoked";
            case 6008:
                return "DRM License Expired";
            case 7000:
                return "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
            case 7001:
                return "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
            case -2:
                return "ERROR_CODE_BAD_VALUE";
            case -3:
                return "ERROR_CODE_INVALID_STATE";
            case -4:
                return "ERROR_CODE_PERMISSION_DENIED";
            case -6:
                return "ERROR_CODE_NOT_SUPPORTED";
            case -100:
                return "ERROR_CODE_DISCONNECTED";
            case -102:
                return "ERROR_CODE_AUTHENTICATION_EXPIRED";
            case -103:
                return "ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED";
            case -104:
                return "ERROR_CODE_CONCURRENT_STREAM_LIMIT";
            case -105:
                return "ERROR_CODE_PARENTAL_CONTROL_RESTRICTED";
            case -106:
                return "ERROR_CODE_NOT_AVAILABLE_IN_REGION";
            case -107:
                return "ERROR_CODE_SKIP_LIMIT_REACHED";
            case -108:
                return "ERROR_CODE_SETUP_REQUIRED";
            case -109:
                return "ERROR_CODE_END_OF_PLAYLIST";
            case -110:
                return "ERROR_CODE_CONTENT_ALREADY_PLAYING";
            default:
                if (code >= 1000000) {
                    return "custom error code";
                }
                return "invalid error code";
        }
    }

    @Override
    public int handlePlaybackError(PlaybackException error) {
        // RTSP decoder errors (4001 to 4003) return 2 at once when engineType is 1. Otherwise they
        // continue to the general handling below.
        if (rtsp && (error.errorCode == 4001 || error.errorCode == 4002 || error.errorCode == 4003)) {
            int et = engineType;
            if (et == 1) {
                return 2;
            }
        }

        int code = error.errorCode;
        // 1002 (behind the live window) skips the switch and is handled after it.
        if (code != 1002) {
            switch (code) {
                case 2000:
                case 3001:
                case 3002:
                case 3003:
                case 3004:
                    // Codes 2000, 3001 and 3003 retry as HLS ("application/x-mpegURL"), and 3002
                    // and 3004 retry as "application/octet-stream". For example, 3003 sets the HLS
                    // type and restarts at the current position, returning 1.
                    media.mimeType = code == 3003 || code == 3001 || code == 2000 ? "application/x-mpegURL" : code == 3004 || code == 3002 ? "application/octet-stream" : null;
                    startInternal(player.getCurrentPosition());
                    return 1;

                case 4001:
                case 4002:
                case 4003:
                    // When the exo_dolby_vision_passthrough flag read here is already false,
                    // decoder errors return 2 with no retry.
                    if (!com.bumptech.glide.d_2.getBoolean("exo_dolby_vision_passthrough", true)) return 2;
                    Tracks tracks = player.getCurrentTracks();
                    UnmodifiableListIterator<Tracks.Group> it = tracks.getGroups().listIterator(0);
                    while (it.hasNext()) {
                        Tracks.Group group = it.next();
                        int trackType = group.getMediaTrackGroup().type;
                        // Only video groups (type 2) are scanned, and only tracks that are
                        // currently selected count.
                        if (trackType != 2) continue;
                        int trackCount = group.length;
                        for (int i = 0; i < trackCount; i++) {
                            if (!group.isTrackSelected(i)) continue;
                            Format format = group.getTrackFormat(i);
                            if (!h_2.isDolbyVision(format)) continue;
                            long pos = player.getCurrentPosition();
                            // The flag is stored as false before the restart, so a repeat of the
                            // same decoder error returns 2 at the check above instead of looping.
                            com.bumptech.glide.d_2.put(Boolean.FALSE, "exo_dolby_vision_passthrough");
                            startInternal(pos);
                            return 1;
                        }
                    }
                    return 2;

                default:
                    // Any other code is left to the caller with 3.
                    return 3;
            }
        }

        // Behind the live window: jump back to the default position
        try {
            // For a live stream the default position is the live edge. The result is 1 even when
            // the seek or prepare throws and is only logged.
            player.seekToDefaultPosition();
            player.prepare();
        } catch (Exception e) {
            Log.w("ExoPlayerEngine", "seekToDefaultPosition failed.", e);
        }
        return 1;
    }

    @Override
    public boolean isShortMedia() {
        // Media3 reports an unknown duration as C.TIME_UNSET, a large negative value, so unknown
        // lengths count as short. Live items count as short whatever their duration.
        return player.getDuration() < TimeUnit.MINUTES.toMillis(1) || player.isCurrentMediaItemLive();
    }

    @Override
    public boolean isLongMedia() {
        // Exactly 60,000 ms is neither short nor long, because both tests are strict.
        return player.getDuration() > TimeUnit.MINUTES.toMillis(1) && !player.isCurrentMediaItemLive();
    }

    @Override
    public boolean hasTrackType(int type) {
        return player.getCurrentTracks().getGroups().stream().filter(new TrackTypePredicate(type, 0)).mapToInt(new IntValueMapper(1)).sum() > 0;
    }

    @Override
    public boolean usesMpv() {
        // Returns true only for engineType 1, even though this engine drives ExoPlayer.
        return engineType == 1;
    }

    @Override
    public boolean isIdle() {
        ExoPlayer p = this.player;
        // The state is read on the application thread only, so the thread check is needed here too.
        // Playback state 1 is IDLE.
        Assertions.checkState(Looper.myLooper() == p.getApplicationLooper());
        return p.getPlaybackState() == Player.STATE_IDLE;
    }

    @Override
    public List getTrackList() {
        ExoPlayer p = this.player;
        Assertions.checkState(Looper.myLooper() == p.getApplicationLooper());
        // Copies the playlist into a new list, so editing the result does not change the player.
        List<MediaItem> items = new ArrayList<>();
        for (int i = 0; i < p.getMediaItemCount(); i++) items.add(p.getMediaItemAt(i));
        return items;
    }
}
