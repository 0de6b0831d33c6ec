package animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieCompositionFactory;

import model.Composition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Keyframes over the frame range of a parsed Lottie animation. */
@RunWith(RobolectricTestRunner.class)
public class KeyframeTest {

    static final String JSON = "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":100,\"h\":100,\"layers\":[]}";

    @Test
    public void progressIsAFractionOfTheCompositionAndHoldNeedsNoInterpolator() {
        Composition composition = new Composition(LottieCompositionFactory.fromJsonStringSync(JSON, null).getValue());
        Keyframe frame = new Keyframe(composition, 1f, 2f, new LinearInterpolator(), 15f, 30f);
        assertEquals(0.25f, frame.getStartProgress(), 1e-3);
        assertEquals(0.5f, frame.getEndProgress(), 1e-3);
        assertFalse(frame.isHold());
        Keyframe open = new Keyframe(composition, 1f, 2f, null, null, 45f);
        assertEquals(1f, open.getEndProgress(), 0);
        Keyframe still = new Keyframe("x");
        assertEquals(0f, still.getStartProgress(), 0);
        assertEquals(1f, still.getEndProgress(), 0);
        assertTrue(still.isHold());
    }
}
