package com.bumptech.glide;

import android.os.Bundle;

import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.fongmi.android.tv.App;

import player.SwitchGroupBinding;
import source.DataSourceFactory;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * The player's media helpers, and image header reads through Glide.
 */
public final class h_2 {

    /** A new ExoPlayer for the engine type that reads media through the factory. */
    public static ExoPlayer newPlayer(int engineType, DataSourceFactory factory) {
        // Built on the application instance, so the player never holds an activity context.
        return new ExoPlayer.Builder(App.instance).setMediaSourceFactory(new DefaultMediaSourceFactory(factory)).build();
    }

    /** The media item for a play request: its url and, when set, its mime type. */
    public static MediaItem mediaItem(SwitchGroupBinding binding, int engineType) {
        // The url serves as both media id and uri. A null mime type leaves the type unset for the
        // player to infer.
        return new MediaItem.Builder().setMediaId(binding.url).setUri(binding.url).setMimeType(binding.mimeType).build();
    }

    /** True for a Dolby Vision format. */
    public static boolean isDolbyVision(Format format) {
        // codecs may be null. Treating it as empty lets only the sample mime type decide then.
        String codecs = format.codecs == null ? "" : format.codecs;
        return MimeTypes.VIDEO_DOLBY_VISION.equals(format.sampleMimeType) || codecs.startsWith("dvhe") || codecs.startsWith("dvh1");
    }

    /** The request headers of a media item or play request (kept in its request metadata extras), as "Name: value" joined by commas; null when it has none. */
    public static String requestHeaders(Object media) {
        MediaItem item = media instanceof SwitchGroupBinding ? mediaItem((SwitchGroupBinding) media, 0) : (MediaItem) media;
        Bundle extras = item == null ? null : item.requestMetadata.extras;
        // Empty extras give null, not an empty string.
        if (extras == null || extras.isEmpty()) return null;
        StringBuilder fields = new StringBuilder();
        // Joined by commas with no space, e.g. Referer "a" and Cookie "b" give "Referer: a,Cookie:
        // b". The order is the Bundle's key order.
        for (String key : extras.keySet()) fields.append(fields.length() > 0 ? "," : "").append(key).append(": ").append(extras.get(key));
        return fields.toString();
    }

    /** The orientation the first parser finds in the stream, -1 if none (Glide's ImageHeaderParserUtils). */
    public static int getOrientation(List parsers, InputStream stream, ArrayPool pool) throws IOException {
        return ImageHeaderParserUtils.getOrientation(parsers, stream, pool);
    }

    /** The image type the first parser knows from the stream, UNKNOWN if none. */
    public static ImageHeaderParser.ImageType getImageType(List parsers, InputStream stream, ArrayPool pool) throws IOException {
        return ImageHeaderParserUtils.getType(parsers, stream, pool);
    }

    /** The image type the first parser knows from the buffer, UNKNOWN if none. */
    public static ImageHeaderParser.ImageType getImageType(List parsers, ByteBuffer buffer) throws IOException {
        return ImageHeaderParserUtils.getType(parsers, buffer);
    }
}
