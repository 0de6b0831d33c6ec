package parser;

import com.airbnb.lottie.parser.ColorParser;
import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.IntegerParser;
import com.airbnb.lottie.parser.PointFParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads one keyframe value of a Lottie property, scaled where it is a distance; the constants are Lottie's own parsers.
 */
public interface ValueParser {
    /**
     * Method references to Lottie's singleton parsers; each fits only while Lottie's parse keeps
     * the (reader, scale) shape.
     */
    ValueParser FLOAT = FloatParser.INSTANCE::parse;
    ValueParser INTEGER = IntegerParser.INSTANCE::parse;
    ValueParser COLOR = ColorParser.INSTANCE::parse;
    ValueParser POINT = PointFParser.INSTANCE::parse;

    /**
     * COLOR ignores scale; FLOAT, INTEGER and POINT multiply by it.
     */
    Object parse(JsonReader reader, float scale) throws IOException;
}
