package com.bumptech.glide;

import static org.junit.Assert.*;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.graphics.Rect;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import collection.HashSetBuilder;
import com.fongmi.android.tv.AppTest;
import com.fongmi.android.tv.bean.Category;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import concurrent.ListenableExecutor;
import coroutine.Resumable;
import input.TextReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import json.JsonFormatException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import suspend.ResumableImpl;
import time.TimeScale;

/** g_2's static helpers from Guava, Kotlin, androidx, media3 and biometric, with their errors. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /** A bean whose adapter leaves its object open. */
    @JsonAdapter(Open.Writer.class)
    static final class Open {
        static final class Writer extends TypeAdapter<Open> {
            @Override
            public void write(JsonWriter out, Open value) throws IOException {
                out.beginObject().name("partial").value(1);
            }

            @Override
            public Open read(JsonReader in) {
                return null;
            }
        }
    }

    /** The platform's emoji consistency set, which the SDK 35 jar leaves empty. */
    @Implements(className = "android.text.EmojiConsistency")
    public static final class Emoji {
        static Set<?> set;

        @Implementation
        protected static Set<?> getEmojiConsistencySet() {
            return set;
        }
    }

    @Test
    @Config(shadows = Emoji.class)
    public void takesThePlatformEmojiExclusions() {
        int[] thumbs = "\uD83D\uDC4D\uD83C\uDFFD".codePoints().toArray();
        Emoji.set = Collections.singleton(thumbs);
        assertSame(thumbs, g_2.getEmojiConsistencySet().iterator().next());
        Emoji.set = Collections.singleton("\uD83D\uDC4D");
        assertTrue(g_2.getEmojiConsistencySet().isEmpty());
    }

    @Test
    public void weighsFocusCandidatesInAViewTree() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        Rect source = place(root, 100, 100, 200, 200);
        Rect right = place(root, 300, 120, 400, 180);
        Rect aside = place(root, 220, 300, 260, 340);
        Rect below = place(root, 120, 400, 180, 450);
        assertTrue(g_2.isCandidate(View.FOCUS_RIGHT, source, right));
        assertFalse(g_2.isCandidate(View.FOCUS_LEFT, source, right));
        assertTrue(g_2.beamsOverlap(View.FOCUS_RIGHT, source, right));
        assertFalse(g_2.beamsOverlap(View.FOCUS_RIGHT, source, aside));
        assertTrue(g_2.beamBeats(View.FOCUS_RIGHT, source, right, aside));
        assertFalse(g_2.beamBeats(View.FOCUS_RIGHT, source, aside, below));
        assertFalse(g_2.beamBeats(View.FOCUS_RIGHT, source, right, right));
        assertFalse(g_2.beamBeats(View.FOCUS_DOWN, source, below, aside));
        assertEquals(100, g_2.majorAxisDistance(View.FOCUS_RIGHT, source, right));
        assertEquals(0, g_2.majorAxisDistance(View.FOCUS_LEFT, source, right));
        assertEquals(170, g_2.minorAxisDistance(View.FOCUS_RIGHT, source, aside));
        assertThrows(IllegalArgumentException.class, () -> g_2.minorAxisDistance(View.FOCUS_FORWARD, source, right));
    }

    private static Rect place(FrameLayout root, int left, int top, int right, int bottom) {
        View view = new View(root.getContext());
        root.addView(view);
        view.layout(left, top, right, bottom);
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        root.offsetDescendantRectToMyCoords(view, rect);
        return rect;
    }

    @Test
    public void wrapsExecutorsToListen() throws Exception {
        ExecutorService plain = Executors.newSingleThreadExecutor();
        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
        try {
            ListenableExecutor listening = g_2.listeningDecorator(plain);
            ListenableFuture<String> future = listening.submit(() -> "done");
            ArrayBlockingQueue<String> heard = new ArrayBlockingQueue<>(1);
            future.addListener(() -> heard.add("heard"), Runnable::run);
            assertEquals("done", future.get(5, TimeUnit.SECONDS));
            assertEquals("heard", heard.poll(5, TimeUnit.SECONDS));
            assertSame(listening, g_2.listeningDecorator(listening));
            ListenableExecutor scheduled = g_2.listeningDecorator(timer);
            assertEquals(2, ((ListeningScheduledExecutorService) scheduled).schedule(() -> 2, 10, TimeUnit.MILLISECONDS).get(5, TimeUnit.SECONDS).intValue());
            app.concurrent.AsyncTransform triple = value -> f_2.immediateFuture((Integer) value * 3);
            app.concurrent.TaskFuture failing = new app.concurrent.TaskFuture(), cancelled = new app.concurrent.TaskFuture();
            app.concurrent.TaskFuture tripled = app.concurrent.TaskFuture.transformAsync(f_2.immediateFuture(2), triple);
            app.concurrent.TaskFuture failed = app.concurrent.TaskFuture.transformAsync(failing, triple);
            app.concurrent.TaskFuture dropped = app.concurrent.TaskFuture.transformAsync(cancelled, triple);
            failing.setException(new IOException("gone"));
            cancelled.cancel(true);
            assertEquals(6, tripled.get());
            assertEquals("gone", assertThrows(java.util.concurrent.ExecutionException.class, failed::get).getCause().getMessage());
            assertTrue(dropped.isCancelled());
        } finally {
            plain.shutdownNow();
            timer.shutdownNow();
        }
    }

    @Test
    public void resumesThroughTheInterceptor() throws Exception {
        ExecutorService dispatcher = Executors.newSingleThreadExecutor(task -> new Thread(task, "dispatcher"));
        ArrayBlockingQueue<String> resumed = new ArrayBlockingQueue<>(1);
        Resumable body = new ResumableImpl(next -> result -> dispatcher.execute(() -> next.resumeWith(result))) {
            @Override
            public void resumeWith(Object result) {
                resumed.add(result + " on " + Thread.currentThread().getName());
            }
        };
        try {
            g_2.intercepted(body).resumeWith("42");
            assertEquals("42 on dispatcher", resumed.poll(5, TimeUnit.SECONDS));
        } finally {
            dispatcher.shutdownNow();
        }
        Resumable plain = result -> { };
        assertSame(plain, g_2.intercepted(plain));
    }

    @Test
    public void dividesUpAndTakesExactLogs() {
        assertEquals(4, g_2.ceilDiv(7, 2));
        assertEquals(-3, g_2.ceilDiv(-7, 2));
        assertEquals(2, g_2.ceilDiv(6, 3));
        assertEquals("/ by zero", assertThrows(ArithmeticException.class, () -> g_2.ceilDiv(1, 0)).getMessage());
        assertEquals(3, g_2.log2(8));
        assertEquals("mode was UNNECESSARY, but rounding was necessary", assertThrows(ArithmeticException.class, () -> g_2.log2(6)).getMessage());
        assertEquals("x (0) must be > 0", assertThrows(IllegalArgumentException.class, () -> g_2.log2(0)).getMessage());
    }

    @Test
    public void checksArgumentsAndConvertsUnits() {
        g_2.checkNonNegative(0);
        assertThrows(IllegalArgumentException.class, () -> g_2.checkNonNegative(-1));
        assertEquals("size", assertThrows(IllegalArgumentException.class, () -> g_2.checkArgument("size", false)).getMessage());
        assertEquals("item", assertThrows(NullPointerException.class, () -> g_2.checkNotNull(null, "item")).getMessage());
        assertEquals(1, g_2.convertDuration(1500, TimeScale.MILLISECONDS, TimeScale.SECONDS));
        assertEquals(Long.MAX_VALUE, g_2.convertDuration(Long.MAX_VALUE / 2, TimeScale.DAYS, TimeScale.NANOSECONDS));
        assertFalse(g_2.isNotTrailingByte((byte) 0x80));
        assertFalse(g_2.isNotTrailingByte((byte) 0xBF));
        assertTrue(g_2.isNotTrailingByte((byte) 0xC3));
        assertTrue(g_2.isNotTrailingByte((byte) 'a'));
        assertEquals(3f, g_2.lerp(2f, 6f, 0.25f), 0f);
        assertEquals(8f, g_2.lerp(2f, 6f, 1.5f), 0f);
    }

    @Test
    public void finishesASetBuilder() {
        HashSetBuilder set = new HashSetBuilder();
        set.add("a");
        set.add("a");
        assertSame(set, g_2.buildSet(set));
        assertEquals(1, set.backing.size);
        assertThrows(UnsupportedOperationException.class, () -> set.add("b"));
        assertSame(HashSetBuilder.EMPTY, g_2.buildSet(new HashSetBuilder()));
    }

    @Test
    public void writesJsonReadsTokensAndReplacesSpans() {
        assertEquals("{\"typeId\":\"1\",\"typeName\":\"电影\"}", g_2.toJson(new Category("1", "电影")));
        assertEquals("Unclosed JSON objects and/or arrays when closing writer", assertThrows(JsonFormatException.class, () -> g_2.toJson(new Open())).getMessage());
        assertEquals("two", g_2.skipThenReadString(new TextReader(new StringReader("1 \"two\" 3"))).value);

        SpannableStringBuilder text = new SpannableStringBuilder("hello world");
        StyleSpan inclusive = new StyleSpan(Typeface.ITALIC);
        text.setSpan(inclusive, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        g_2.addOrReplaceSpan(text, new StyleSpan(Typeface.BOLD), 0, 5);
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        g_2.addOrReplaceSpan(text, bold, 0, 5);
        StyleSpan[] spans = text.getSpans(0, 5, StyleSpan.class);
        assertEquals(2, spans.length);
        assertTrue(java.util.Arrays.asList(spans).containsAll(java.util.Arrays.asList(inclusive, bold)));
    }

    @Test
    public void switchesDecorFitting() throws Exception {
        Window window = AppTest.launch().getWindow();
        g_2.setDecorFitsSystemWindows(window, false);
        assertFalse(window.decorFitsSystemWindows());
        g_2.setDecorFitsSystemWindows(window, true);
        assertTrue(window.decorFitsSystemWindows());
    }

    @Test
    public void asksRtpForAPortAndNamesBiometricErrors() {
        assertEquals("rtp://0.0.0.0:5004", g_2.rtpRequest(5004).spec.uri.toString());
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("尝试次数过多，请稍后重试", g_2.getFingerprintErrorString(context, 7));
        assertEquals(g_2.getFingerprintErrorString(context, 7), g_2.getFingerprintErrorString(context, 9));
        assertEquals("用户取消了指纹操作", g_2.getFingerprintErrorString(context, 10));
        assertEquals("未知错误", g_2.getFingerprintErrorString(context, 3));
        assertEquals("", g_2.getFingerprintErrorString(null, 1));
    }
}
