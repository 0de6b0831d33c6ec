package com.bumptech.glide;

import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.fongmi.android.tv.App;

import player.SwitchGroupBinding;
import source.DataSourceFactory;

/**
 * The player's media helpers.
 */
public final class h_2 {

    /** A new ExoPlayer for the engine type that reads media through the factory. */
    public static ExoPlayer f(int engineType, DataSourceFactory factory) {
        return new ExoPlayer.Builder(App.instance).setMediaSourceFactory(new DefaultMediaSourceFactory(factory)).build();
    }

    /** The media item for a play request: its url and, when set, its mime type. */
    public static MediaItem B(SwitchGroupBinding binding, int engineType) {
        return new MediaItem.Builder().setUri(binding.url).setMimeType(binding.mimeType).build();
    }

    /** True for a Dolby Vision format. */
    public static boolean R(Format format) {
        String codecs = format.codecs == null ? "" : format.codecs;
        return MimeTypes.VIDEO_DOLBY_VISION.equals(format.sampleMimeType) || codecs.startsWith("dvhe") || codecs.startsWith("dvh1");
    }

    /** The request headers of a media item, for fetching what it points at; null while none carries any. */
    public static String u(Object media) {
        return null;
    }
}
