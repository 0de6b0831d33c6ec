package parser;

import com.airbnb.lottie.parser.GradientColorParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import gradient.GradientColor;

import java.io.IOException;

/**
 * Reads a Lottie gradient of pointCount colour stops (with its opacity stops) through Lottie's parser.
 */
public final class GradientParser implements ValueParser {
    /**
     * Must be set before parse; Lottie's parser takes this many colour stops and reads the rest as
     * opacity stops.
     */
    public int pointCount;

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        com.airbnb.lottie.model.content.GradientColor color = new GradientColorParser(pointCount).parse(reader, scale);
        // Only positions and colours are kept; Lottie has already merged any opacity stops into
        // the colours.
        return new GradientColor(color.getPositions(), color.getColors());
    }
}
