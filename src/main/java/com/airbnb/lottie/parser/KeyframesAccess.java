/*
 * Lives in Lottie's parser package so code outside it can reach the package-private
 * KeyframesParser, passing the project's ValueParser through.
 */
package com.airbnb.lottie.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.List;

/**
 * Reaches Lottie's package-private keyframe list parser for parser.KeyframeListParser.
 */
public final class KeyframesAccess {

    public static List<Keyframe<Object>> parse(JsonReader reader, LottieComposition composition, float scale, parser.ValueParser valueParser, boolean multiDimensional) throws IOException {
        // The method reference adapts valueParser to the parameter type KeyframesParser.parse
        // takes.
        return KeyframesParser.parse(reader, composition, scale, valueParser::parse, multiDimensional);
    }
}
