/*
 * Gathers unrelated static helpers that keep no fields of their own. Animation keyframe lists are
 * parsed through KeyframeListParser with a per-type value parser and scale, and gradient keyframes
 * get their stop positions aligned. Focus-search geometry is split into small predicates and
 * distances (beam overlap, candidacy, major and minor axis gaps) that beamBeats combines. Other
 * helpers cover integer rounding, argument checks, JSON output, spans, window insets, executors
 * and continuation interception, plus loading live-TV groups and resolving channel URLs. The three
 * instance methods at the end have empty bodies.
 */
package com.bumptech.glide;

import action.ListConsumer;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;

import animation.KeyframedFloat;
import animation.KeyframedValue;

import callback.ItemConsumer;

import collection.HashMapBuilder;
import collection.HashSetBuilder;

import com.fongmi.android.tv.bean.Channel;
import com.fongmi.android.tv.bean.Group;
import com.fongmi.android.tv.bean.Keep;
import com.fongmi.android.tv.bean.Live;
import com.fongmi.android.tv.bean.Result;
import com.fongmi.android.tv.utils.Urls;

import common.ValueHolder;

import model.Composition;

import concurrent.ListenableExecutor;
import concurrent.ListeningExecutorWrapper;
import concurrent.ListeningScheduledExecutorWrapper;

import coroutine.Resumable;

import datasource.StreamRequest;

import app.graphics.GraphicsUtils;

import filter.GroupFilter;

import gradient.GradientColor;

import input.TextReader;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.stream.Collectors;

import json.JsonFormatException;
import json.JsonSource;
import json.Utf8JsonSource;

import animation.Keyframe;

import mapping.LiveFunction;

import math.RoundingChecks;

import net.Http;
import net.Mapper;

import network.RequestException;

import operator.BinaryOp;

import org.json.JSONArray;

import parse.ExtractorException;

import parser.GradientParser;
import parser.KeyframeListParser;
import parser.ValueParser;

import playlist.LiveParser;

import predicate.ContainsPredicate;

import shared.Messages;

import source.SourceFetcher;

import suspend.ResumableImpl;

import time.TimeScale;

import windowing.InsetsCompat;

import writer.JsonStringWriter;

public abstract class g_2 {

    /**
     * Values are multiplied by the screen density only when scaleToDp is true, otherwise by 1,
     * before being wrapped.
     */
    public static KeyframedFloat parseFloat(Utf8JsonSource reader, Composition composition, boolean scaleToDp) {
        return new KeyframedFloat(KeyframeListParser.parse(reader, composition, scaleToDp ? GraphicsUtils.getScreenDensity() : 1.0F, ValueParser.FLOAT, false), 0);
    }

    public static KeyframedValue parseGradientColor(JsonSource reader, Composition composition, int pointCount) {
        GradientParser parser = new GradientParser();
        // The point count has to be set before parsing, because the parser object is handed to
        // KeyframeListParser and used for every keyframe.
        parser.pointCount = pointCount;
        ArrayList list = KeyframeListParser.parse(reader, composition, 1.0F, parser, false);
        for (int index = 0; index < list.size(); index++) {
            Keyframe frame = (Keyframe) list.get(index);
            GradientColor start = (GradientColor) frame.startValue;
            GradientColor end = (GradientColor) frame.endValue;
            // Keyframes missing a start or end value are stored back unchanged.
            if (start != null && end != null) {
                float[] startPositions = start.positions;
                float[] endPositions = end.positions;
                // Give both ends the same stops: the sorted union of their positions.
                if (startPositions.length != endPositions.length) {
                    int total = startPositions.length + endPositions.length;
                    float[] merged = new float[total];
                    System.arraycopy(startPositions, 0, merged, 0, startPositions.length);
                    System.arraycopy(endPositions, 0, merged, startPositions.length, endPositions.length);
                    Arrays.sort(merged);
                    // Starting from NaN guarantees the first sorted value is kept, since NaN
                    // compares unequal to every float.
                    float last = Float.NaN;
                    int count = 0;
                    // Sorting puts equal values next to each other, so one pass that skips repeats
                    // is enough. Example: start [0, 0.5, 1] and end [0, 1] merge to [0, 0, 0.5, 1,
                    // 1], which compacts to [0, 0.5, 1] with count 3.
                    for (int k = 0; k < total; k++) {
                        float value = merged[k];
                        if (value != last) {
                            merged[count] = value;
                            count++;
                            last = value;
                        }
                    }
                    // Only the first count slots hold distinct values; everything after them is
                    // leftover data from the merge.
                    float[] positions = Arrays.copyOfRange(merged, 0, count);
                    // Composition, interpolators and frame range are copied over, so only the two
                    // gradient values change.
                    frame = new Keyframe(frame.composition, start.withPositions(positions), end.withPositions(positions), frame.interpolator, frame.xInterpolator, frame.yInterpolator, frame.startFrame, frame.endFrame);
                }
            }
            list.set(index, frame);
        }
        return new KeyframedValue(list, 1);
    }

    public static KeyframedValue parseColor(Utf8JsonSource reader, Composition composition) {
        // Colors use a scale of 1, so they are never density-scaled.
        return new KeyframedValue(KeyframeListParser.parse(reader, composition, 1.0F, ValueParser.COLOR, false), 2);
    }

    public static KeyframedValue parsePoint(JsonSource reader, Composition composition) {
        // Points are always scaled by screen density, unlike floats, whose scaling depends on a
        // flag.
        return new KeyframedValue(KeyframeListParser.parse(reader, composition, GraphicsUtils.getScreenDensity(), ValueParser.POINT, true), 3);
    }

    public static boolean loadEpgXml(Live live) {
        // A sequential reduce visits every entry, so each EPG XML entry is mapped even after the
        // result is known; with no entries the result is the seed, Boolean.FALSE.
        return (Boolean) live.getEpgXml().stream().map(new LiveFunction(live, 7)).reduce(Boolean.FALSE, new BinaryOp(5));
    }

    public static void setDecorFitsSystemWindows(Window window, boolean fitsSystemWindows) {
        // Newer API levels go through InsetsCompat; only releases below API 30 use the legacy
        // system UI visibility flags.
        if (Build.VERSION.SDK_INT >= 35) {
            InsetsCompat.applyApi35(window, fitsSystemWindows);
        } else if (Build.VERSION.SDK_INT >= 30) {
            InsetsCompat.applyApi30(window, fitsSystemWindows);
        } else {
            View decorView = window.getDecorView();
            // Reading the current flags first keeps any bits outside the mask as they were.
            int ui = decorView.getSystemUiVisibility();
            // 0x700: layout stable, hide navigation and fullscreen layout flags
            if (fitsSystemWindows) ui &= ~0x700;
            else ui |= 0x700;
            decorView.setSystemUiVisibility(ui);
        }
    }

    public static String toJson(Object object) {
        JsonStringWriter writer = new JsonStringWriter();
        writer.writeValue(object);
        // Both checks run before finish(), so no output is read from a writer left with open
        // containers or with nothing written.
        if (writer.depth > 0) {
            throw new JsonFormatException("Unclosed JSON objects and/or arrays when closing writer");
        }
        if (writer.empty) {
            throw new JsonFormatException("Nothing was written to the JSON writer");
        }
        writer.finish();
        return writer.out.toString();
    }

    /**
     * Replaces a span instead of stacking a second one. Only spans of the same class covering
     * exactly [start, end] with SPAN_EXCLUSIVE_EXCLUSIVE are removed; overlapping spans with
     * another range or other flags are kept.
     */
    public static void addOrReplaceSpan(SpannableStringBuilder builder, Object span, int start, int end) {
        for (Object prevSpan : builder.getSpans(start, end, span.getClass())) {
            if (builder.getSpanStart(prevSpan) == start && builder.getSpanEnd(prevSpan) == end && builder.getSpanFlags(prevSpan) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) {
                builder.removeSpan(prevSpan);
            }
        }
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Tells whether rect1 is a better focus target than rect2 when moving from sourceRect in the
     * given direction, on the strength of beam overlap.
     */
    public static boolean beamBeats(int direction, Rect sourceRect, Rect rect1, Rect rect2) {
        boolean candidate1 = beamsOverlap(direction, sourceRect, rect1);
        boolean candidate2 = beamsOverlap(direction, sourceRect, rect2);
        // rect1 can win only if it lies in the beam and rect2 does not.
        if (candidate2 || !candidate1) return false;

        switch (direction) {
            case View.FOCUS_UP:
                // rect2's bottom lies below the source's top, so rect2 is not wholly beyond the
                // source in this direction and rect1 wins at once.
                if (sourceRect.top < rect2.bottom) return true;
                break;
            case View.FOCUS_DOWN:
                if (sourceRect.bottom > rect2.top) return true;
                break;
            case View.FOCUS_LEFT:
                if (sourceRect.left < rect2.right) return true;
                break;
            case View.FOCUS_RIGHT:
                if (sourceRect.right > rect2.left) return true;
                break;
            default:
                throw new IllegalArgumentException(
                        "direction must be one of "
                                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        // For left and right, passing the checks above is enough for rect1 to win; up and down
        // also compare distances.
        if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
            // rect1 wins while its gap is smaller than the distance to rect2's far edge.
            int gap = majorAxisDistance(direction, sourceRect, rect1);
            int farEdge;
            int nearEdge;
            switch (direction) {
                case View.FOCUS_UP:
                    farEdge = sourceRect.top;
                    nearEdge = rect2.top;
                    break;
                case View.FOCUS_DOWN:
                    farEdge = rect2.bottom;
                    nearEdge = sourceRect.bottom;
                    break;
                case View.FOCUS_LEFT:
                    farEdge = sourceRect.left;
                    nearEdge = rect2.left;
                    break;
                case View.FOCUS_RIGHT:
                    farEdge = rect2.right;
                    nearEdge = sourceRect.right;
                    break;
                default:
                    throw new IllegalArgumentException(
                            "direction must be one of "
                                    + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
            // Example for FOCUS_UP: source top 100 and rect1 bottom 80 give gap 20; rect2 top 50
            // gives 100 - 50 = 50, and 20 < 50, so true. With rect2 top 95 the far edge is 5 away,
            // and 20 >= 5, so false. The floor of 1 lets a zero gap still win.
            if (gap >= Math.max(1, farEdge - nearEdge)) return false;
        }

        return true;
    }

    /**
     * Beams are the source's extent on the axis across the movement, and the comparisons are
     * inclusive, so rectangles that only touch count as overlapping. Example: a source with top 0
     * and bottom 10 and a destination with top 10 and bottom 20 overlap for FOCUS_LEFT.
     */
    public static boolean beamsOverlap(int direction, Rect sourceRect, Rect destRect) {
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                return (destRect.bottom >= sourceRect.top) && (destRect.top <= sourceRect.bottom);
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return (destRect.right >= sourceRect.left) && (destRect.left <= sourceRect.right);
            default:
                throw new IllegalArgumentException(
                        "direction must be one of "
                                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    public static HashSetBuilder buildSet(HashSetBuilder set) {
        HashMapBuilder backing = set.backing;
        // The backing map must be built before its size is read.
        backing.build();
        if (backing.size > 0) {
            return set;
        }
        // Every empty result becomes the shared EMPTY instance, while a non-empty one returns the
        // same builder object passed in.
        return HashSetBuilder.EMPTY;
    }

    /**
     * The message comes first and is used only when the condition is false.
     */
    public static void checkArgument(String msg, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(msg);
        }
    }

    public static void checkNonNegative(int value) {
        // Zero passes; the exception carries no message.
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    /**
     * Converts by calling the target scale's timeUnit with the source scale's timeUnit.
     */
    public static final long convertDuration(long duration, TimeScale sourceUnit, TimeScale targetUnit) {
        return targetUnit.timeUnit.convert(duration, sourceUnit.timeUnit);
    }

    /**
     * Rounds the quotient toward positive infinity; the mode is fixed to CEILING, and dividing by
     * zero throws ArithmeticException.
     */
    public static int ceilDiv(int p, int q) {
        RoundingMode mode = RoundingMode.CEILING;
        if (q == 0) {
            throw new ArithmeticException(
                    "/ by zero");
        }
        int div = p / q;
        int rem = p - q * div; // equal to p % q

        // Exact quotients come back as they are, for example 6 / 3 = 2.
        if (rem == 0) {
            return div;
        }

        /*
         * Normal Java division rounds towards 0, consistently with RoundingMode.DOWN. We just have to
         * deal with the cases where rounding towards 0 is wrong, which typically depends on the sign of
         * p / q.
         *
         * signum is 1 if p and q are both nonnegative or both negative, and -1 otherwise.
         */
        int signum = 1 | ((p ^ q) >> (Integer.SIZE - 1));
        switch (mode) {

            case UNNECESSARY:
                RoundingChecks.checkExact(rem == 0);
                // fall through
            case DOWN:
                return div;
            case UP:
                return div + signum;
            case CEILING:
                // Example: 7 / 2 gives div 3, rem 1 and signum 1, so 4. For -7 / 2, div is -3 and
                // signum is -1 because the signs differ, so -3 is returned, which is the ceiling
                // of -3.5.
                return (signum > 0) ? div + signum : div;
            case FLOOR:
                return (signum < 0) ? div + signum : div;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                // Compare |rem| with half of |q| to decide which way to round.
                int absRem = Math.abs(rem);
                int signedAbsRem = Math.abs(q) - absRem;
                int cmpRemToHalfDivisor = signedAbsRem - absRem;
                if (cmpRemToHalfDivisor == 0) { // exactly on the half mark
                    RoundingMode halfUp = RoundingMode.HALF_UP;
                    RoundingMode halfEven = RoundingMode.HALF_EVEN;
                    return (mode == halfUp | (mode == halfEven & (div & 1) != 0))
                            ? div + signum
                            : div;
                }
                return (cmpRemToHalfDivisor > 0) ? div : div + signum;

            default:
                throw new AssertionError();
        }
    }

    public static ValueHolder skipThenReadString(TextReader reader) {
        // The reader must be advanced before nextString() reads the value that is returned.
        reader.advance();
        return new ValueHolder(reader.nextString());
    }

    /**
     * Looks up the platform EmojiConsistency class through reflection. Any Throwable, such as a
     * missing class or method, a null result, or an element that is not an int[], gives an empty
     * set instead.
     */
    public static Set getEmojiConsistencySet() {
        try {
            Method method = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet");
            Object result = method.invoke(null);
            if (result != null) {
                Set<Object> set = (Set<Object>) result;
                // One element that is not an int[] discards the whole set.
                for (Object next : set) {
                    if (!(next instanceof int[])) {
                        return Collections.emptySet();
                    }
                }
                return (Set<int[]>) result;
            }
        } catch (Throwable ex) {
            // Ignored
        }
        return Collections.emptySet();
    }

    public static String getFingerprintErrorString(Context context, int code) {
        // A null context returns an empty string without reading any resource.
        if (context == null) {
            return "";
        }
        // Codes follow BiometricPrompt's error constants.
        switch (code) {
            case 1:
                return context.getString(2131951874);
            // Codes 7 and 9 share one message.
            case 7:
            case 9:
                return context.getString(2131951876);
            case 10:
                return context.getString(2131951878);
            case 11:
                return context.getString(2131951877);
            case 12:
                return context.getString(2131951875);
            default:
                // Unknown codes are logged under the BiometricUtils tag before falling back to a
                // default string resource.
                Log.e("BiometricUtils", "Unknown error code: " + code);
                return context.getString(2131951757);
        }
    }

    public static StreamRequest rtpRequest(int port) {
        // The port is put into the URI without a range check.
        Uri uri = Uri.parse("rtp://0.0.0.0:" + port);
        return new StreamRequest(uri);
    }

    /**
     * Prepares a channel for playback. The action runs on each registered extractor first, then
     * the channel's Result gets the URL returned by SourceFetcher.fetch, and extractor, request
     * and interruption exceptions are passed on to the caller.
     */
    public static Result resolveChannel(Channel item) throws ExtractorException, RequestException, UnsupportedEncodingException, InterruptedException {
        ArrayList extractors = SourceFetcher.INSTANCE.extractors;
        if (extractors != null) extractors.forEach(new ItemConsumer(3));
        Result result = item.result();
        result.setUrl(SourceFetcher.INSTANCE.fetch(result));
        // Non-RTSP channels without a format are marked as HLS playlists with the
        // application/x-mpegURL MIME type; RTSP channels and channels that already have a format
        // keep it.
        if (!item.isRtsp() && TextUtils.isEmpty(result.getFormat())) result.setFormat("application/x-mpegURL");
        return result;
    }

    public static Resumable intercepted(Resumable continuation) {
        // Only ResumableImpl continuations can be intercepted; any other Resumable is returned as
        // it is.
        ResumableImpl continuationImpl = continuation instanceof ResumableImpl ? (ResumableImpl) continuation : null;
        if (continuationImpl != null) {
            Resumable intercepted = continuationImpl.intercepted();
            // A null from intercepted() also falls back to the original continuation.
            if (intercepted != null) {
                return intercepted;
            }
        }
        return continuation;
    }

    /**
     * Decides whether rect lies in the movement direction from sourceRect; partly overlapping
     * rectangles can qualify. Example for FOCUS_LEFT: a source spanning 100..200 and a rect
     * spanning 50..150 pass, since 200 > 150 and 100 > 50.
     */
    public static boolean isCandidate(int direction, Rect sourceRect, Rect rect) {
        switch (direction) {
            case View.FOCUS_LEFT:
                return (sourceRect.right > rect.right || sourceRect.left >= rect.right)
                        && sourceRect.left > rect.left;
            case View.FOCUS_RIGHT:
                return (sourceRect.left < rect.left || sourceRect.right <= rect.left)
                        && sourceRect.right < rect.right;
            case View.FOCUS_UP:
                return (sourceRect.bottom > rect.bottom || sourceRect.top >= rect.bottom)
                        && sourceRect.top > rect.top;
            case View.FOCUS_DOWN:
                return (sourceRect.top < rect.top || sourceRect.bottom <= rect.top)
                        && sourceRect.bottom < rect.bottom;
            default:
                throw new IllegalArgumentException(
                        "direction must be one of "
                                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    public static boolean isNotTrailingByte(byte b) {
        // UTF-8 continuation bytes 0x80..0xBF are -128..-65 as signed Java bytes. So 0xBF (-65)
        // gives false, 0xC0 (-64) gives true, and ASCII bytes give true.
        return b > -65;
    }

    public static float lerp(float a, float b, float t) {
        // Weighting both ends gives exactly a at t = 0 and exactly b at t = 1, with no clamping:
        // lerp(2, 6, 0.25) = 1.5 + 1.5 = 3, and a t outside 0..1 extrapolates.
        return (a * (1.0f - t)) + (b * t);
    }

    public static ListenableExecutor listeningDecorator(ExecutorService executorService) {
        // Executors that are already listenable are returned unwrapped; checking for scheduled
        // executors before the plain case gives a ScheduledExecutorService the scheduled wrapper.
        if (executorService instanceof ListenableExecutor) {
            return (ListenableExecutor) executorService;
        } else if (executorService instanceof ScheduledExecutorService) {
            return new ListeningScheduledExecutorWrapper((ScheduledExecutorService) executorService);
        } else {
            return new ListeningExecutorWrapper(executorService);
        }
    }

    /**
     * Returns the base-2 logarithm of {@code x}, which is checked to be a power of two.
     *
     * @throws IllegalArgumentException if {@code x <= 0}
     */
    public static int log2(int x) {
        // The mode is fixed to UNNECESSARY, so after the exactness check the floor formula gives
        // the result.
        RoundingMode mode = RoundingMode.UNNECESSARY;
        if (x <= 0) {
            throw new IllegalArgumentException(Messages.concat(x, "x (", ") must be > 0"));
        }
        switch (mode) {
            case UNNECESSARY:
                // x & (x - 1) clears the lowest set bit, so it is zero only for powers of two: 8 &
                // 7 = 0 passes, while 6 & 5 = 4 fails.
                RoundingChecks.checkExact(x > 0 & (x & (x - 1)) == 0);
                // fall through
            case FLOOR:
            case DOWN:
                // Example: numberOfLeadingZeros(8) is 28, so the result is 32 - 1 - 28 = 3.
                return Integer.SIZE - 1 - Integer.numberOfLeadingZeros(x);

            case CEILING:
            case UP:
                return Integer.SIZE - Integer.numberOfLeadingZeros(x - 1);
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                int leadingZeros = Integer.numberOfLeadingZeros(x);
                // 0xB504F333, the top bits of sqrt(2), shifted to the magnitude of x
                int cmp = -1257966797 >>> leadingZeros;
                int logFloor = Integer.SIZE - 1 - leadingZeros;
                return logFloor + ((cmp - x) >>> 31);

            default:
                throw new AssertionError();
        }
    }

    /**
     * Measures the gap from rect1's leading edge to rect2's near edge along the movement. Overlap
     * gives a negative value that is clamped to 0: for FOCUS_UP, rect1 top 100 and rect2 bottom 80
     * give 20, but a bottom of 120 gives 0.
     */
    public static int majorAxisDistance(int direction, Rect rect1, Rect rect2) {
        int result;
        switch (direction) {
            case View.FOCUS_UP:
                result = rect1.top - rect2.bottom;
                break;
            case View.FOCUS_DOWN:
                result = rect2.top - rect1.bottom;
                break;
            case View.FOCUS_LEFT:
                result = rect1.left - rect2.right;
                break;
            case View.FOCUS_RIGHT:
                result = rect2.left - rect1.right;
                break;
            default:
                throw new IllegalArgumentException(
                        "direction must be one of "
                                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return Math.max(0, result);
    }

    /**
     * Absolute distance between the two centres on the axis across the movement, with centres
     * found by integer halving. For FOCUS_UP, left 0 and width 100 give centre 50, and left 30 and
     * width 41 give 30 + 20 = 50, so the distance is 0.
     */
    public static int minorAxisDistance(int direction, Rect rect1, Rect rect2) {
        int result;
        switch (direction) {
            case View.FOCUS_DOWN:
            case View.FOCUS_UP:
                result = (rect1.left + (rect1.width() / 2)) - (rect2.left + (rect2.width() / 2));
                break;
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                result = (rect1.top + (rect1.height() / 2)) - (rect2.top + (rect2.height() / 2));
                break;
            default:
                throw new IllegalArgumentException(
                        "direction must be one of "
                                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return Math.abs(result);
    }

    public static void loadLiveGroups(Live live) {
        // Content is loaded into the Live returned by recent(), while every step after loading
        // reads and changes live's own group list.
        Live item = live.recent();
        if (item.getGroups().isEmpty()) {
            // Content comes from the spider when an API is set; otherwise it is fetched over HTTP
            // from the converted URL with the item's headers.
            String text = !item.getApi().isEmpty() ? item.spider().liveContent(item.getUrl()) : Http.string(Urls.convert(item.getUrl()), item.getHeaders());
            boolean isJson;
            try {
                // Empty text, or text that fails to parse as a JSON array (including a JSON
                // object), goes to LiveParser.parse instead of Group.arrayFrom.
                isJson = !TextUtils.isEmpty(text);
                if (isJson) new JSONArray(text);
            } catch (Exception e) {
                isJson = false;
            }
            if (isJson) {
                item.getGroups().addAll(Group.arrayFrom(text));
                LiveParser.finish(item);
            } else {
                LiveParser.parse(item, text);
            }
        }
        live.getGroups().removeIf(new GroupFilter(13));
        // Nothing is inserted when no groups remain after filtering or when the first group
        // already reports isKeep().
        if (live.getGroups().isEmpty() || live.getGroups().get(0).isKeep()) return;
        live.getGroups().add(0, Group.create(2131951919));
        List<Group> groups = live.getGroups();
        // Keys from the stored Keep entries are collected into a set once, before the groups are
        // streamed and tested against them.
        Set keys = (Set) Keep.getLive().stream().map(new Mapper(17)).collect(Collectors.toSet());
        groups.stream().filter(new GroupFilter(15)).flatMap(new Mapper(18)).filter(new ContainsPredicate(keys, 13))
                .forEach(new ListConsumer(groups, 3));
    }

    public static KeyframedValue parseInteger(JsonSource reader, Composition composition) {
        // Integers are parsed with a scale of 1, so they are never density-scaled.
        return new KeyframedValue(KeyframeListParser.parse(reader, composition, 1.0F, ValueParser.INTEGER, false), 0);
    }

    /**
     * Empty body; since g_2 is abstract, any registration comes from a subclass override.
     */
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

    /**
     * Empty body; the options builder is left untouched unless a subclass overrides this.
     */
    public void applyOptions(Context context, ImageLoaderOptions builder) {
    }

    /**
     * Empty body.
     */
    public void r() {
    }
}
