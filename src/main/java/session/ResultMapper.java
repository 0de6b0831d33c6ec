package session;

import com.google.common.base.Function;

/**
 * Maps a loader's result; kind 18 passes the bitmap on as it is.
 */
public final class ResultMapper implements Function<Object, Object> {
    public final Object owner;
    public final int kind;

    public ResultMapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        // Returns its input unchanged, so a null result stays null.
        return input;
    }
}
