package Z4;

import java.util.Map;

/**
 * Request headers whose entry set is made once, on first use.
 */
public final class RequestHeaders {
    public final Map map;
    public HeaderMap cachedEntries;

    public RequestHeaders(Map map) {
        this.map = map;
    }

    /**
     * Builds a fresh HeaderMap on every call; cachedEntries is left untouched here.
     */
    public HeaderMap createEntries() {
        return new HeaderMap(map.entrySet());
    }
}
