package com.bumptech.glide;

import static org.junit.Assert.*;
import android.graphics.PointF;
import animation.Keyframe;
import animation.KeyframedValue;
import com.airbnb.lottie.LottieCompositionFactory;
import gradient.GradientColor;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import json.Utf8JsonSource;
import model.Composition;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** g_2's Lottie value parsers on the properties of a Lottie file. */
@RunWith(RobolectricTestRunner.class)
public class LottieValuesTest {

    static final String FILE = read();
    static final Composition COMPOSITION = new Composition(LottieCompositionFactory.fromJsonStringSync(FILE, null).getValue());

    static String read() {
        try {
            return new String(LottieValuesTest.class.getResourceAsStream("/lottie/shape.json").readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The property at path below the first layer, e.g. "ks", "o" or "shapes", "1", "c". */
    static Utf8JsonSource property(String... path) throws Exception {
        Object node = new JSONObject(FILE).getJSONArray("layers").getJSONObject(0);
        for (String key : path) node = node instanceof JSONObject ? ((JSONObject) node).get(key) : ((org.json.JSONArray) node).get(Integer.parseInt(key));
        return new Utf8JsonSource(new ByteArrayInputStream(node.toString().getBytes(StandardCharsets.UTF_8)));
    }

    static Keyframe first(KeyframedValue value) {
        return value.keyframes.get(0);
    }

    @Test
    public void readsFloatIntegerColourAndPointProperties() throws Exception {
        Keyframe rotation = first(g_2.parseFloat(property("ks", "r"), COMPOSITION, false));
        assertEquals(45f, (Float) rotation.startValue, 0f);
        assertTrue(rotation.isHold());

        KeyframedValue opacity = g_2.parseInteger(property("ks", "o"), COMPOSITION);
        assertEquals(0, opacity.kind);
        assertEquals(1, opacity.keyframes.size());
        Keyframe fade = first(opacity);
        assertEquals(0, fade.startValue);
        assertEquals(100, fade.endValue);
        assertEquals(0f, fade.getStartProgress(), 0f);
        assertEquals(1f, fade.getEndProgress(), 1e-3);

        KeyframedValue colour = g_2.parseColor(property("shapes", "1", "c"), COMPOSITION);
        assertEquals(2, colour.kind);
        assertEquals(0xFFFF0000, first(colour).startValue);

        KeyframedValue position = g_2.parsePoint(property("ks", "p"), COMPOSITION);
        assertEquals(3, position.kind);
        assertEquals(new PointF(50, 20), first(position).startValue);
    }

    @Test
    public void givesBothEndsOfAGradientFrameTheSameStops() throws Exception {
        KeyframedValue gradient = g_2.parseGradientColor(property("shapes", "2", "g", "k"), COMPOSITION, 2);
        assertEquals(1, gradient.kind);
        Keyframe frame = first(gradient);
        GradientColor start = (GradientColor) frame.startValue;
        GradientColor end = (GradientColor) frame.endValue;
        assertArrayEquals(new float[] {0f, 0.5f, 1f}, start.positions, 0f);
        assertArrayEquals(start.positions, end.positions, 0f);
        assertEquals(0x7FBC00BC, end.getColors()[1]);
        assertFalse(frame.isHold());
        assertEquals(0.5f, frame.getEndProgress(), 1e-3);
    }
}
