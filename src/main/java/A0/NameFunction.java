package A0;

import androidx.media3.extractor.Extractor;

import com.google.common.base.Function;

/**
 * Function of one merged case; case 13 gives the simple class name of an extractor.
 */
public final class NameFunction implements Function {
    public final int kind;

    public NameFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        // Names the wrapped implementation rather than the wrapper; input that is not an Extractor
        // throws ClassCastException.
        return ((Extractor) input).getUnderlyingImplementation().getClass().getSimpleName();
    }
}
