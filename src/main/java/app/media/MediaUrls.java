package app.media;

import java.util.Locale;

/**
 * Url helpers of the players.
 */
public final class MediaUrls {

    /** The url in lower case without its query and fragment, for tests on its extension. */
    public static String normalize(String url) {
        String s = url.toLowerCase(Locale.ROOT);
        int end = s.length();
        int query = s.indexOf('?');
        int fragment = s.indexOf('#');
        if (query >= 0) end = query;
        // Cuts at the earlier of '?' and '#'. Example: "A.ISO#x?y" gives "a.iso".
        if (fragment >= 0) end = Math.min(end, fragment);
        return s.substring(0, end);
    }
}
