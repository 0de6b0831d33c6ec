/*
 * Converts Lottie's own parsed keyframes into the app's Keyframe type, reading values through the
 * given ValueParser and scaling them.
 */
package parser;

import animation.Keyframe;

import com.airbnb.lottie.parser.KeyframesAccess;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

import json.JsonSource;

import model.Composition;

/**
 * Reads a Lottie property ({"a":..,"k":..}) into its keyframes, a fixed value giving one keyframe without timing.
 */
public final class KeyframeListParser {

    public static ArrayList parse(JsonSource source, Composition composition, float scale, ValueParser valueParser, boolean multiDimensional) {
        ArrayList<Keyframe> frames = new ArrayList<>();
        try {
            for (com.airbnb.lottie.value.Keyframe<Object> lottie : KeyframesAccess.parse(source.reader, composition.lottie, scale, valueParser, multiDimensional)) {
                // A static keyframe keeps only its value, while an animated one keeps both values,
                // its interpolators, frame range and composition.
                Keyframe frame = lottie.isStatic() ? new Keyframe(lottie.startValue) : new Keyframe(composition, lottie.startValue, lottie.endValue, lottie.interpolator, lottie.xInterpolator, lottie.yInterpolator, lottie.startFrame, lottie.endFrame);
                // Path control points are copied in both cases.
                frame.pathCp1 = lottie.pathCp1;
                frame.pathCp2 = lottie.pathCp2;
                frames.add(frame);
            }
        } catch (IOException e) {
            // Rethrown unchecked so callers need no throws clause; frames already read are
            // discarded.
            throw new UncheckedIOException(e);
        }
        return frames;
    }
}
