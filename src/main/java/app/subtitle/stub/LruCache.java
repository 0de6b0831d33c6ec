/*
 * Gathers many small adapters into one class: a subtitle parser factory, a codec adapter factory,
 * load-error retry rules, a placeholder DRM backend, a loader callback and loadable, tab indicator
 * geometry, and packing of cues into bytes. The variant field is the only instance state, and only
 * the subtitle methods read it, so those three methods must agree on the same MIME type list. Most
 * other interface methods are empty, return fixed values or throw. The load method shares static
 * state in T0.SntpClock under two locks. createAdapter builds on createCodec, and
 * updateIndicatorBounds calls computeTabBounds once for each tab.
 */
package app.subtitle.stub;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.media.MediaDrmException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Surface;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.ParserException;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.HttpDataSource.CleartextNotPermittedException;
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException;
import androidx.media3.decoder.CryptoConfig;
import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackOptions;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackSelection;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.upstream.ParsingLoadable;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.text.dvb.DvbParser;
import androidx.media3.extractor.text.pgs.PgsParser;
import androidx.media3.extractor.text.ssa.SsaParser;
import androidx.media3.extractor.text.subrip.SubripParser;
import androidx.media3.extractor.text.ttml.TtmlParser;
import androidx.media3.extractor.text.tx3g.Tx3gParser;
import androidx.media3.extractor.text.webvtt.Mp4WebvttParser;
import androidx.media3.extractor.text.webvtt.WebvttParser;

import com.airbnb.lottie.value.Keyframe;
import com.bumptech.glide.load.Option;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableList;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One class implementing many unrelated interfaces. The int variant picks the behavior in
 * supportsFormat, getCueReplacementBehavior and create, where only 6 supports subtitle formats and
 * every other value supports none.
 */
public class LruCache implements
        S0.RetryLimit,
        C0.DrmBackend,
        SubtitleParser.Factory,
        F2.KeyframesWrapper,
        Callback,
        G0.CodecAdapterFactory,
        Loader.Callback<Loader.Loadable>,
        O0.ChunkIterator,
        R.ScrollFeedback,
        ParsingLoadable.Parser<Object>,
        Loader.Loadable,
        Option.CacheKeyUpdater<Object>,
        W0.SeekTimestampConverter,
        ExtractorOutput {

    /**
     * Set once at construction; 6 selects subtitle support, while the canvas constructor fixes it
     * at 14, a value no switch here treats apart from the default.
     */
    public final int variant;

    public LruCache(int variant) {
        this.variant = variant;
    }

    /**
     * The canvas argument is not stored; only the variant is set.
     */
    public LruCache(J0.SubtitleCanvas canvas) {
        this.variant = 14;
    }

    /**
     * A null view gives an empty RectF. When the indicator is not full width and the view is a
     * T4.TabView, the content width is raised to at least 24dp and centered on the view. For
     * example, left 100 and right 300 with width 60 (if at least that minimum) gives left 170 and
     * right 230. Any other view returns its own bounds.
     */
    public static RectF computeTabBounds(TabLayout layout, View view) {
        if (view == null) {
            return new RectF();
        }
        if (!layout.isTabIndicatorFullWidth() && view instanceof T4.TabView) {
            T4.TabView tabView = (T4.TabView) view;
            int contentWidth = tabView.getContentWidth();
            int contentHeight = tabView.getContentHeight();

            // dpToPx scales 24dp by the display density, so on a density-2 screen the minimum
            // width is 48 px.
            int minWidth = (int) ViewUtils.dpToPx(tabView.getContext(), 24);
            if (contentWidth < minWidth) {
                contentWidth = minWidth;
            }
            int viewLeft = tabView.getLeft();
            int viewRight = tabView.getRight();
            // Integer division rounds the center down: left 100 and right 301 give a center of
            // 200.
            int horizontalCenter = (viewLeft + viewRight) / 2;
            int viewTop = tabView.getTop();
            int viewBottom = tabView.getBottom();

            int verticalCenter = (viewTop + viewBottom) / 2;

            // An odd content width loses a pixel: width 61 gives a half of 30, so the box is 60
            // wide.
            int half = contentWidth / 2;
            // Height is centered the same way and has no minimum: height 41 gives 20 above and 20
            // below the vertical center.
            int top = verticalCenter - contentHeight / 2;
            int leftPx = horizontalCenter - half;
            int topPx = top;
            int rightPx = horizontalCenter + half;
            int bottomPx = contentHeight / 2 + verticalCenter;
            return new RectF(leftPx, topPx, rightPx, bottomPx);
        }

        return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    @Override
    public int getCryptoType() {
        // Reports that this DRM backend supports no crypto type.
        return C.CRYPTO_TYPE_UNSUPPORTED;
    }

    /**
     * The trace section carries the codec name taken from configuration.codecInfo.
     */
    public static MediaCodec createCodec(G0.CodecConfiguration configuration) throws IOException {
        String name = configuration.codecInfo.name;
        // Begin and end pair on the same thread, so this section closes before createAdapter opens
        // its configureCodec section.
        Trace.beginSection("createCodec:" + name);
        MediaCodec mediaCodec = MediaCodec.createByCodecName(name);
        Trace.endSection();
        return mediaCodec;
    }

    /**
     * Each bitmap is PNG-compressed into its own bundle under FIELD_BITMAP_BYTES. PNG is lossless, so
     * quality 0 has no effect. Parcel.marshall output is not a stable format, so these bytes
     * should not be persisted.
     */
    public static byte[] packBundles(long durationUs, ImmutableList<o0.SerializableCue> cues) {
        // Sized to the cue count, so the list does not grow while it fills.
        ArrayList<Bundle> bundleList = new ArrayList<>(cues.size());
        for (o0.SerializableCue cue : cues) {
            Bundle bundle = cue.bundleWithoutBitmap();
            Bitmap bitmap = cue.bitmap;
            if (bitmap != null) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // checkState throws if compress reports failure, so one bitmap that cannot be
                // encoded stops the whole pack.
                Assertions.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream));
                bundle.putByteArray(o0.SerializableCue.FIELD_BITMAP_BYTES, outputStream.toByteArray());
            }

            bundleList.add(bundle);
        }
        Bundle packBundle = new Bundle();
        // Keys "c" and "d" hold the cue list and the duration; any reader of these bytes must use
        // the same keys.
        packBundle.putParcelableArrayList("c", bundleList);
        packBundle.putLong("d", durationUs);
        Parcel obtain = Parcel.obtain();
        obtain.writeBundle(packBundle);
        // marshall copies the bytes out before recycle returns the parcel to the pool, so the
        // parcel must not be used after this.
        byte[] parcel = obtain.marshall();
        obtain.recycle();
        return parcel;
    }

    public static L2.HttpConnection openConnection(String urlString) throws IOException {
        URL url = new URL(urlString);
        // The cast expects an http or https URL; another scheme yields a different connection type
        // and the cast throws ClassCastException.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        // connect sends the request before wrapping, so network failures surface here as
        // IOException.
        connection.connect();
        return new L2.HttpConnection(connection);
    }

    /**
     * Only an HTTP response with one of the six listed statuses gets a policy. Option 1 (300000L) is
     * preferred over option 2 (60000L), and the method returns null if neither is allowed or for
     * any other error.
     */
    public static FallbackSelection getRetryPolicy(FallbackOptions fallbackOptions, LoadErrorInfo loadErrorInfo) {
        IOException error = loadErrorInfo.exception;
        if (error instanceof InvalidResponseCodeException) {
            int status = ((InvalidResponseCodeException) error).responseCode;
            if (status == 403 || status == 404 || status == 410 || status == 416 || status == 500 || status == 503) {
                // Example: a 503 with both location and track fallbacks available returns location
                // with 300000 ms; with only track available it returns track with 60000 ms.
                return fallbackOptions.isFallbackAvailable(LoadErrorHandlingPolicy.FALLBACK_TYPE_LOCATION) ? new FallbackSelection(LoadErrorHandlingPolicy.FALLBACK_TYPE_LOCATION, DefaultLoadErrorHandlingPolicy.DEFAULT_LOCATION_EXCLUSION_MS)
                        : fallbackOptions.isFallbackAvailable(LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK) ? new FallbackSelection(LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK, DefaultLoadErrorHandlingPolicy.DEFAULT_TRACK_EXCLUSION_MS) : null;
            }
        }
        return null;
    }

    /**
     * Walks the whole cause chain. Any listed type, or a read position out of range, returns
     * C.TIME_UNSET (Long.MIN_VALUE + 1). Otherwise the result grows 1000 per try past the
     * first and is capped at 5000: errorCount 3 gives 2000, 7 gives 5000.
     */
    public static long getRetryDelay(LoadErrorInfo loadErrorInfo) {
        // Checks the top exception first and then each wrapped cause, so a ParserException wrapped
        // inside another IOException still stops retries.
        for (Throwable cause = loadErrorInfo.exception; cause != null; cause = cause.getCause()) {
            if (cause instanceof ParserException || cause instanceof FileNotFoundException || cause instanceof CleartextNotPermittedException || cause instanceof Loader.UnexpectedLoaderException
                    || (cause instanceof DataSourceException && ((DataSourceException) cause).reason == PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE)) {
                return C.TIME_UNSET;
            }
        }
        // errorCount 1 gives 0 ms, a retry with no wait; the int result is widened to long on
        // return.
        return Math.min((loadErrorInfo.errorCount - 1) * 1000, 5000);
    }

    public int limitFor(int dataType) {

        // Live progressive loads get their own minimum retry count; every other data type, unknown
        // values included, gets the general default.
        if (dataType == C.DATA_TYPE_MEDIA_PROGRESSIVE_LIVE) {
            return DefaultLoadErrorHandlingPolicy.DEFAULT_MIN_LOADABLE_RETRY_COUNT_PROGRESSIVE_LIVE;
        }

        return DefaultLoadErrorHandlingPolicy.DEFAULT_MIN_LOADABLE_RETRY_COUNT;

    }

    /**
     * Creates, configures and starts the codec. Configure flag 8 is passed only when there is no
     * surface, codecInfo.detachedSurfaceSupported is set and the SDK is 35 or higher.
     */
    @Override
    public G0.CodecAdapter createAdapter(G0.CodecConfiguration configuration) {
        // Declared outside the try so both catch blocks can release a codec that was created
        // before the failure.
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = createCodec(configuration);
            Trace.beginSection("configureCodec");
            Surface surface = configuration.surface;
            mediaCodec.configure(configuration.mediaFormat, surface, configuration.crypto, (surface == null && configuration.codecInfo.detachedSurfaceSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) ? MediaCodec.CONFIGURE_FLAG_DETACHED_SURFACE : 0);
            Trace.endSection();
            Trace.beginSection("startCodec");
            mediaCodec.start();
            Trace.endSection();
            // On success the started codec goes to the adapter and is not released here.
            return new G0.SynchronousCodecAdapter(mediaCodec, configuration.loudnessController);
        } catch (IOException e) {
            // Null when createCodec itself failed, in which case there is nothing to release.
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            // sneakyThrow lets the checked IOException escape although createAdapter does not declare it.
            throw sneakyThrow(e);
        } catch (RuntimeException e) {
            // Runtime failures from configure or start also release the codec and are then
            // rethrown as the same object.
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            throw sneakyThrow(e);
        }
    }

    /**
     * No cancellation hook: a running load is left to finish.
     */
    @Override
    public void cancelLoad() {

    }

    /**
     * Any load error ends the load without a retry, whatever the errorCount.
     */
    @Override
    public Loader.LoadErrorAction onLoadError(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        return Loader.DONT_RETRY;
    }

    /**
     * Only variant 6 accepts anything: the nine subtitle MIME types. This list must stay in step
     * with the cases in getCueReplacementBehavior and create.
     */
    @Override
    public boolean supportsFormat(Format format) {
        // Any variant other than 6 rejects every format, including the ones variant 6 accepts.
        switch (this.variant) {
            default:
                return false;

            case 6:
                // Objects.equals handles null, so a format without a sampleMimeType matches none
                // of the strings and returns false instead of throwing.
                String sampleMimeType = format.sampleMimeType;
                return Objects.equals(sampleMimeType, "text/x-ssa") || Objects.equals(sampleMimeType, "text/vtt") ||
                        Objects.equals(sampleMimeType, "application/x-mp4-vtt") || Objects.equals(sampleMimeType, "application/x-subrip") ||
                        Objects.equals(sampleMimeType, "application/x-quicktime-tx3g") || Objects.equals(sampleMimeType, "application/pgs") ||
                        Objects.equals(sampleMimeType, "application/vobsub") || Objects.equals(sampleMimeType, "application/dvbsubs") ||
                        Objects.equals(sampleMimeType, "application/ttml+xml");
        }
    }

    @Override
    public void onLoadCompleted(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
    }

    /**
     * The DRM queries and key methods throw IllegalStateException, and openSession throws
     * MediaDrmException, so this backend can open no session.
     */
    @Override
    public boolean requiresSecureDecoder(String mimeType, byte[] sessionId) {
        throw new IllegalStateException();
    }

    /**
     * Fixed scale of 1 whatever the argument.
     */
    public float getScale(float ignoredA) {
        return 1.0f;
    }

    public void reset() {

    }

    /**
     * This ExtractorOutput accepts no tracks, end-of-tracks signal or seek map; each of these
     * calls throws UnsupportedOperationException.
     */
    @Override
    public void endTracks() {
        throw new java.lang.UnsupportedOperationException();
    }

    public void setLanguage(String lang) {

    }

    @Override
    public void seekMap(SeekMap seekMap) {
        throw new UnsupportedOperationException();
    }

    /**
     * True only for FancyCueBrush instances, which are the only ones to override buildEdgePath
     * here.
     */
    public boolean isFancyCueBrush() {
        return this instanceof FancyCueBrush;
    }

    /**
     * Base edge is a straight segment to (length, 0). FancyCueBrush overrides this.
     */
    public void buildEdgePath(float length, float center, float interpolation, EdgePath path) {
        path.lineTo(length, 0.0f);
    }

    @Override
    public TrackOutput track(int id, int type) {
        throw new UnsupportedOperationException();
    }

    public void start() {

    }

    public void stop() {

    }

    /**
     * Blends the left and right edges between the two tabs' bounds by miniThumbAlpha through
     * AnimationUtils.lerp. The drawable's current top and bottom are kept.
     */
    public void updateIndicatorBounds(TabLayout tabLayout, View selectedView, View miniSlideView, float miniThumbAlpha, Drawable miniThumb) {
        // Both tabs go through the same bounds rule, so a tab whose content is narrower than 24dp
        // is widened for the blend as well.
        RectF selectedTab = computeTabBounds(tabLayout, selectedView);
        RectF miniSlideViewBounds = computeTabBounds(tabLayout, miniSlideView);

        // At miniThumbAlpha 0 the edges match the selected tab and at 1 the other tab; 0.5 with
        // lefts 100 and 300 gives 200, after the RectF values are truncated to int.
        int left = AnimationUtils.lerp((int) selectedTab.left, (int) miniSlideViewBounds.left, miniThumbAlpha);
        Rect oldBounds = miniThumb.getBounds();
        int right = AnimationUtils.lerp((int) selectedTab.right, (int) miniSlideViewBounds.right, miniThumbAlpha);
        miniThumb.setBounds(left, oldBounds.top, right, miniThumb.getBounds().bottom);
    }

    @Override
    public void acquire() {

    }

    @Override
    public Map queryKeyStatus(byte[] sessionId) {
        throw new IllegalStateException();
    }

    /**
     * Adds nothing to the cache key digest, so the option's value does not change the key.
     */
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest digest) {

    }

    @Override
    public int getCueReplacementBehavior(Format input) {
        switch (this.variant) {
            default:
                // Variants other than 6 answer MERGE for any format, although supportsFormat
                // rejects all formats for them.
                return Format.CUE_REPLACEMENT_BEHAVIOR_MERGE;
            case 6:
                String mimeType = input.sampleMimeType;
                if (mimeType != null) {
                    // A switch on a null String throws NullPointerException, so the null check
                    // comes first and sends null to the IllegalArgumentException below.
                    switch (mimeType) {
                        case "text/x-ssa":
                        case "application/x-subrip":
                        case "text/vtt":
                        case "application/ttml+xml":
                            // These text formats merge new cues with earlier ones; the group below
                            // replaces earlier cues instead.
                            return Format.CUE_REPLACEMENT_BEHAVIOR_MERGE;
                        case "application/dvbsubs":
                        case "application/pgs":
                        case "application/x-mp4-vtt":
                        case "application/x-quicktime-tx3g":
                        case "application/vobsub":
                            return Format.CUE_REPLACEMENT_BEHAVIOR_REPLACE;
                        default:
                            break;
                    }
                }
                // Reached for a null or unlisted type; each of the nine strings in supportsFormat
                // appears in exactly one group above.
                throw new IllegalArgumentException("Unsupported MIME type: " + mimeType);
        }
    }

    /**
     * Identity mapping: the target time equals the play position in microseconds.
     */
    @Override
    public long timeUsToTargetTime(long playPositionUs) {
        return playPositionUs;
    }

    @Override
    public void onLoadCanceled(Loader.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    }

    @Override
    public ExoMediaDrm.ProvisionRequest getProvisionRequest() {
        throw new IllegalStateException();
    }

    /**
     * Keyframe lookups throw IllegalStateException, while isEmpty, isValueChanged and the progress
     * bounds give the fixed answers true, false, 0 and 1.
     */
    @Override
    public boolean isCachedValueEnabled(float progress) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public Keyframe getCurrentKeyframe() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void setOnEventListener(ExoMediaDrm.OnEventListener listener) {

    }

    /**
     * next returns false, so the iterator never stands on a chunk and both time getters throw
     * NoSuchElementException.
     */
    @Override
    public long getChunkStartTimeUs() {
        throw new NoSuchElementException();
    }

    @Override
    public boolean isValueChanged(float progress) {
        return false;
    }

    @Override
    public CryptoConfig createCryptoConfig(byte[] sessionId) {
        throw new IllegalStateException();
    }

    @Override
    public byte[] openSession() throws MediaDrmException {
        throw new MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.");
    }

    @Override
    public boolean next() {
        return false;
    }

    @Override
    public long getChunkEndTimeUs() {
        throw new NoSuchElementException();
    }

    /**
     * OkHttp callbacks are accepted and ignored.
     */
    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) {

    }

    /**
     * Scroll feedback is ignored in both directions.
     */
    @Override
    public void onScrollLimit(int primaryDirection, int primaryItemIndex, int secondaryDirection, boolean fromMouseOrTrackpad) {

    }

    @Override
    public void onScrollProgress(int primaryDirection, int primaryItemIndex, int distanceToScroll, int consumedScroll) {

    }

    // Reads the time once and stores it, unless it was stored already.
    @Override
    public void load() {
        // The outer lock makes concurrent callers wait in turn, so loadNtpTimeOffsetMs runs at most once
        // even if two threads reach the flag check together. The inner lock is not held while that
        // call runs.
        synchronized (T0.SntpClock.loaderLock) {
            Object lock = T0.SntpClock.valueLock;
            synchronized (lock) {
                // Returning here leaves both synchronized blocks, which releases both locks.
                if (T0.SntpClock.isInitialized) {
                    return;
                }
            }
            // If this call throws, isInitialized stays false, so a later load tries again.
            final long time = T0.SntpClock.loadNtpTimeOffsetMs();
            synchronized (lock) {
                SystemClock.elapsedRealtime();
                // Both values are written under valueLock, the lock the flag check above uses, so
                // code holding that lock sees the offset and the flag change together.
                T0.SntpClock.elapsedRealtimeOffsetMs = time;
                T0.SntpClock.isInitialized = true;
                return;
            }
        }
    }

    @Override
    public void restoreKeys(byte[] sessionId, byte[] keySetId) {
        throw new IllegalStateException();
    }

    @Override
    public void closeSession(byte[] sessionId) {

    }

    @Override
    public void release() {

    }

    @Override
    public byte[] provideKeyResponse(byte[] scope, byte[] response) {
        throw new IllegalStateException();
    }

    /**
     * Only the first line of the entity is read, as an xs:dateTime. An IOException is rethrown
     * unchecked.
     */
    @Override
    public Object parse(Uri uri, InputStream inputStream) throws ParserException {
        try {
            // The reader wraps the stream without closing it, so closing the stream stays with the
            // caller.
            return Util.parseXsDateTime(new BufferedReader(new InputStreamReader(inputStream)).readLine());
        } catch (IOException e) {
            // ParserException extends IOException, so a parse failure is caught here as well and
            // rethrown as the same object.
            throw sneakyThrow(e);
        }
    }

    @Override
    public float getEndProgress() {
        return 1.0f;
    }

    @Override
    public void provideProvisionResponse(byte[] response) {
        throw new IllegalStateException();
    }

    @Override
    public ExoMediaDrm.KeyRequest getKeyRequest(byte[] scope, List schemeDatas, int keyType, HashMap optionalParameters) {
        throw new IllegalStateException();
    }

    /**
     * Variant 6 maps each accepted MIME type to its parser and passes subtitle.initializationData to those that
     * take it. A null or unmapped MIME type throws IllegalArgumentException, and other variants
     * throw IllegalStateException.
     */
    @Override
    public SubtitleParser create(Format subtitle) {
        switch (this.variant) {
            default:
                throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
            case 6:
                String mimeType = subtitle.sampleMimeType;
                // initializationData goes only to the DVB, SSA, VobSub and Tx3g parsers.
                List list = subtitle.initializationData;
                if (mimeType != null) {
                    // Stays null when the MIME type matches no case, which leads to the throw
                    // below.
                    SubtitleParser parser = null;
                    switch (mimeType) {
                        case "application/dvbsubs":
                            parser = new DvbParser(list);
                            break;
                        case "application/pgs":
                            parser = new PgsParser();
                            break;
                        case "application/x-mp4-vtt":
                            parser = new Mp4WebvttParser();
                            break;
                        case "text/vtt":
                            parser = new WebvttParser();
                            break;
                        case "text/x-ssa":
                            parser = new SsaParser(list);
                            break;
                        case "application/vobsub":
                            parser = new K1.VobsubParser(list);
                            break;
                        case "application/x-subrip":
                            parser = new SubripParser();
                            break;
                        case "application/x-quicktime-tx3g":
                            parser = new Tx3gParser(list);
                            break;
                        case "application/ttml+xml":
                            parser = new TtmlParser();
                            break;
                    }

                    if (parser != null) {
                        return parser;
                    }
                }
                throw new IllegalArgumentException("Unsupported MIME type: " + mimeType);
        }
    }

    /**
     * Progress for this keyframe source runs from 0 to the 1 returned by getEndProgress.
     */
    @Override
    public float getStartDelayProgress() {
        return 0.0f;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a cast to Throwable, so the same object is thrown unchanged
        // and no value is ever returned; callers write throw sneakyThrow(e) so Java sees the
        // branch end.
        throw (T) thrown;
    }
}
