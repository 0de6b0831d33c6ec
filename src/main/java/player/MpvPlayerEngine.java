/*
 * Adapts an MpvPlayer to PlayerEngine, so callers drive mpv through the same calls used for
 * ExoPlayer. Track choices, delays and engine-type switches are written as mpv properties (aid,
 * sid, vid, vo, sub-delay, audio-delay), while the MpvPlayer object keeps the matching Java-side
 * values. The constructor goes through recreatePlayer, which destroys any earlier MpvPlayer before
 * building the next, so mpvPlayer is set once construction ends. handlePlaybackError always
 * returns 3, and getTrackList always returns an empty list.
 */
package player;

import app.media.MpvPlayer;

import com.google.common.collect.ImmutableList;

import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.h_2;
import com.fongmi.android.tv.App;
import com.fongmi.android.tv.bean.Track;
import com.fongmi.android.tv.utils.ResUtil;

import is.xyz.mpv.MPVLib;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;

import source.DataSourceFactory;

public final class MpvPlayerEngine implements PlayerEngine {
    public MpvPlayer mpvPlayer;
    public int engineType;

    public MpvPlayerEngine(int engineType, DataSourceFactory dataSourceFactory) {
        this.engineType = engineType;
        // mpvPlayer is still null here, so recreatePlayer skips the destroy step.
        recreatePlayer(dataSourceFactory);
    }

    @Override
    public int getEngineType() {
        return engineType;
    }

    @Override
    public void setEngineType(int engineType) {
        this.engineType = engineType;
        MpvPlayer p = this.mpvPlayer;
        p.engineType = engineType;
        boolean wasOverridden = p.voOverridden;
        // The saved vo property is written back only while the player is initialized; the override
        // flag is cleared either way.
        if (wasOverridden) {
            String originalVo = p.originalVo;
            if (originalVo != null && p.initialized) {
                MpvPlayer.setProperty("vo", originalVo);
            }
        }
        p.voOverridden = false;
        p.fallbackActive = false;
        p.updateDecoder(false);
        boolean shouldReinit = p.initialized;
        if (shouldReinit && p.surface != null) {
            int state = p.playbackState;
            // Reloads the current path unless the player is in state 1 (IDLE), and only when it is
            // initialized and has a surface.
            if (state != 1) {
                p.load(p.currentPath, true);
            }
        }
    }

    @Override
    public void setMediaMetadata(MediaMetadata metadata) {
        MediaItem item = this.mpvPlayer.getCurrentMediaItem();
        if (item != null) {
            MpvPlayer p = this.mpvPlayer;
            int index = p.getCurrentMediaItemIndex();
            MediaItem.Builder builder = item.buildUpon();
            builder.setMediaMetadata(metadata);
            MediaItem newItem = builder.build();
            p.replaceMediaItem(index, newItem);
        }
    }

    @Override
    public Player getPlayerControl() {
        return mpvPlayer;
    }

    @Override
    public void increaseSpeed() {
        MpvPlayer m = this.mpvPlayer;
        // Each step is 0.05, so 1.0 becomes 1.05; this method sets no upper or lower bound.
        m.setSpeed(m.speed + 0.05);
    }

    @Override
    public void decreaseSpeed() {
        MpvPlayer m = this.mpvPlayer;
        m.setSpeed(m.speed - 0.05);
    }

    @Override
    public void seekForward() {
        MpvPlayer m = this.mpvPlayer;
        m.seekForward();
    }

    @Override
    public void seekBackward() {
        MpvPlayer m = this.mpvPlayer;
        m.seekBack();
    }

    @Override
    public void resetPlaybackRates() {
        MpvPlayer m = this.mpvPlayer;
        m.setSpeed(1.0);
        m.setVolume(100.0);
    }

    @Override
    public boolean supportsSubtitleDelay() {
        return true;
    }

    @Override
    public void setSubtitleDelay(long delay) {
        this.mpvPlayer.subtitleDelay = delay;
        // The delay is kept in milliseconds and sent to mpv in seconds, so 250 ms becomes 0.25. A
        // failed native call is swallowed after the stored value has already changed.
        double seconds = delay / 1000.0;
        try { MPVLib.setPropertyDouble("sub-delay", seconds); } catch (Throwable ignored) {}
    }

    @Override
    public long getSubtitleDelay() {
        return this.mpvPlayer.subtitleDelay;
    }

    @Override
    public void setAudioDelay(long delay) {
        this.mpvPlayer.audioDelay = delay;
        double seconds = delay / 1000.0;
        try { MPVLib.setPropertyDouble("audio-delay", seconds); } catch (Throwable ignored) {}
    }

    @Override
    public long getAudioDelay() {
        return this.mpvPlayer.audioDelay;
    }

    @Override
    public void applyTracks(List selections) {
        MpvPlayer m = this.mpvPlayer;

        for (Track track : (List<Track>) selections) {
            String id = null;
            String fmt = track.getFormat();
            // Formats look like "mpv:<type>:<id>", optionally followed by ",..."
            if (!TextUtils.isEmpty(fmt)) {
                String clean = fmt.split(",", 2)[0];
                // For example, "mpv:1:3,x" is cut to "mpv:1:3" and split into ["mpv", "1", "3"],
                // giving id "3". The limit of 3 keeps later colons in the id, so "mpv:3:a:b" gives
                // "a:b". Any other shape is skipped.
                String[] parts = clean.split(":", 3);
                if (parts.length == 3 && "mpv".equals(parts[0])) {
                    id = parts[2];
                }
            }
            if (id == null) {
                continue;
            }
            int type = track.getType();
            // Types 1, 3 and 2 map to mpv's aid, sid and vid; any other type gives an empty
            // property name.
            String property = type == 1 ? "aid" : (type == 3 ? "sid" : (type == 2 ? "vid" : ""));

            // An unselected track writes "no" to its property. Tracks of the same type write the
            // same property, so the last one in the list sets the final value.
            String value = track.isSelected() ? id : "no";
            MpvPlayer.setProperty(property, value);
        }

        // The Java-side track state is refreshed once, after all properties are written.
        m.updateTracks();
        m.notifyTracksChanged();
    }

    @Override
    public void resetTrackSelection() {
        MpvPlayer m = this.mpvPlayer;
        // "auto" hands audio, subtitle and video choice back to mpv's default selection.
        MpvPlayer.setProperty("aid", "auto");
        MpvPlayer.setProperty("sid", "auto");
        MpvPlayer.setProperty("vid", "auto");
        m.updateTracks();
        m.notifyTracksChanged();
    }

    @Override
    public void prepare(SwitchGroupBinding binding, long position) {
        // Unlike the ExoPlayer engine, there is no .iso resolution or RTSP MIME handling; the
        // binding goes straight into the media item.
        MediaItem item = h_2.mediaItem(binding, this.engineType);
        MpvPlayer p = this.mpvPlayer;
        // Leave any active session (neither IDLE nor ENDED) before loading the new item
        if (p != null) {
            int state = p.getPlaybackState();
            if (state != 1 && state != 4) {
                try { p.stop(); } catch (Exception ignore) {}
                int s = p.getPlaybackState();
                if (s != 1 && s != 4) {
                    try { p.clearMediaItems(); } catch (Exception ignore) {}
                }
            }
        }
        try {
            mpvPlayer.setMediaItem(item, position);
            mpvPlayer.prepare();
            mpvPlayer.setPlayWhenReady(true);
        } catch (Exception e) {
            // The retry clears the playlist without calling stop again. A second failure is only
            // logged.
            Log.w("MpvPlayerEngine", "start failed, retry after clear.", e);
            try { mpvPlayer.clearMediaItems(); } catch (Exception ignore) {}
            try {
                mpvPlayer.setMediaItem(item, position);
                mpvPlayer.prepare();
                mpvPlayer.setPlayWhenReady(true);
            } catch (Exception e2) {
                Log.e("MpvPlayerEngine", "start retry failed.", e2);
            }
        }
    }

    @Override
    public List getTrackList() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public String getErrorMessage(PlaybackException error) {
        // Falls back to a fixed message when the exception has no message.
        return error.getMessage() == null ? "MPV 播放失败" : error.getMessage();
    }

    @Override
    public int handlePlaybackError(PlaybackException error) {
        return 3;
    }

    @Override
    public Tracks getCurrentTracks() {
        Tracks tracks = mpvPlayer.getCurrentTracks();
        return tracks;
    }

    @Override
    public void release() {
        mpvPlayer.destroy();
    }

    @Override
    public Player recreatePlayer(DataSourceFactory dataSourceFactory) {
        if (mpvPlayer != null) mpvPlayer.destroy();
        MpvPlayer adapter = new MpvPlayer(App.instance, engineType);
        // The new player is told to play when ready before any item is loaded, so the next prepare
        // starts playback at once.
        adapter.listeners.add(dataSourceFactory);
        adapter.setPlayWhenReady(true);
        mpvPlayer = adapter;
        return adapter;
    }

    @Override
    public String getEngineName() {
        String[] names = ResUtil.getStringArray(2130903051);
        return names[engineType];
    }

    @Override
    public boolean isShortMedia() {
        // Unlike the ExoPlayer engine, live streams are not treated as short here; only the
        // duration is compared.
        return mpvPlayer.getDuration() < TimeUnit.MINUTES.toMillis(1);
    }

    @Override
    public boolean isLongMedia() {
        return mpvPlayer.getDuration() > TimeUnit.MINUTES.toMillis(1);
    }

    @Override
    public boolean hasTrackType(int type) {
        ImmutableList<Tracks.Group> groups = mpvPlayer.getCurrentTracks().getGroups();

        boolean found = false;
        // Stops at the first group whose media track type equals type, so the result is true if at
        // least one group of that type exists.
        for (int i = 0; i < groups.size(); i++) {
            Tracks.Group group = groups.get(i);
            TrackGroup tg = group.getMediaTrackGroup();
            int trackType = tg.type;
            if (trackType == type) {
                found = true;
                break;
            }
        }

        return found;
    }

    @Override
    public boolean canSeek() {
        return true;
    }

    @Override
    public boolean usesMpv() {
        return engineType == 1;
    }
}
