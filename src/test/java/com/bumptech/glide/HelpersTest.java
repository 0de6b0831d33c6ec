package com.bumptech.glide;

import static org.junit.Assert.*;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.Window;
import collection.HashSetBuilder;
import com.fongmi.android.tv.AppTest;
import com.fongmi.android.tv.bean.Category;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import input.TextReader;
import java.io.IOException;
import java.io.StringReader;
import json.JsonFormatException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    @Test
    public void dividesUpAndTakesExactLogs() {
        assertEquals(4, g_2.j(7, 2));
        assertEquals(-3, g_2.j(-7, 2));
        assertEquals(2, g_2.j(6, 3));
        assertEquals("/ by zero", assertThrows(ArithmeticException.class, () -> g_2.j(1, 0)).getMessage());
        assertEquals(3, g_2.v(8));
        assertEquals("mode was UNNECESSARY, but rounding was necessary", assertThrows(ArithmeticException.class, () -> g_2.v(6)).getMessage());
        assertEquals("x (0) must be > 0", assertThrows(IllegalArgumentException.class, () -> g_2.v(0)).getMessage());
    }

    @Test
    public void checksArgumentsAndConvertsUnits() {
        g_2.g(0);
        assertThrows(IllegalArgumentException.class, () -> g_2.g(-1));
        assertEquals("size", assertThrows(IllegalArgumentException.class, () -> g_2.f("size", false)).getMessage());
        assertEquals("item", assertThrows(NullPointerException.class, () -> g_2.h(null, "item")).getMessage());
        assertEquals(1, g_2.i(1500, TimeScale.MILLISECONDS, TimeScale.SECONDS));
        assertEquals(Long.MAX_VALUE, g_2.i(Long.MAX_VALUE / 2, TimeScale.DAYS, TimeScale.NANOSECONDS));
        assertFalse(g_2.s((byte) 0x80));
        assertFalse(g_2.s((byte) 0xBF));
        assertTrue(g_2.s((byte) 0xC3));
        assertTrue(g_2.s((byte) 'a'));
        assertEquals(3f, g_2.t(2f, 6f, 0.25f), 0f);
        assertEquals(8f, g_2.t(2f, 6f, 1.5f), 0f);
    }

    @Test
    public void finishesASetBuilder() {
        HashSetBuilder set = new HashSetBuilder();
        set.add("a");
        set.add("a");
        assertSame(set, g_2.e(set));
        assertEquals(1, set.backing.size);
        assertThrows(UnsupportedOperationException.class, () -> set.add("b"));
        assertSame(HashSetBuilder.EMPTY, g_2.e(new HashSetBuilder()));
    }

    @Test
    public void writesJsonReadsTokensAndReplacesSpans() {
        assertEquals("{\"typeId\":\"1\",\"typeName\":\"电影\"}", g_2.H(new Category("1", "电影")));
        assertEquals("Unclosed JSON objects and/or arrays when closing writer", assertThrows(JsonFormatException.class, () -> g_2.H(new Open())).getMessage());
        assertEquals("two", g_2.k(new TextReader(new StringReader("1 \"two\" 3"))).value);

        SpannableStringBuilder text = new SpannableStringBuilder("hello world");
        StyleSpan inclusive = new StyleSpan(Typeface.ITALIC);
        text.setSpan(inclusive, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        g_2.a(text, new StyleSpan(Typeface.BOLD), 0, 5);
        StyleSpan bold = new StyleSpan(Typeface.BOLD);
        g_2.a(text, bold, 0, 5);
        StyleSpan[] spans = text.getSpans(0, 5, StyleSpan.class);
        assertEquals(2, spans.length);
        assertTrue(java.util.Arrays.asList(spans).containsAll(java.util.Arrays.asList(inclusive, bold)));
    }

    @Test
    public void switchesDecorFitting() throws Exception {
        Window window = AppTest.launch().getWindow();
        g_2.G(window, false);
        assertFalse(window.decorFitsSystemWindows());
        g_2.G(window, true);
        assertTrue(window.decorFitsSystemWindows());
    }

    @Test
    public void asksRtpForAPortAndNamesBiometricErrors() {
        assertEquals("rtp://0.0.0.0:5004", g_2.n(5004).spec.uri.toString());
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("尝试次数过多，请稍后重试", g_2.m(context, 7));
        assertEquals(g_2.m(context, 7), g_2.m(context, 9));
        assertEquals("用户取消了指纹操作", g_2.m(context, 10));
        assertEquals("未知错误", g_2.m(context, 3));
        assertEquals("", g_2.m(null, 1));
    }
}
