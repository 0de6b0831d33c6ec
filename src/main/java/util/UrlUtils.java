package util;

/**
 * Url clean-up for scraped links.
 */
public final class UrlUtils {

    /** Gives a protocol-relative url ("//host/x") https; null stays null. */
    public static String fixUrl(String url) {
        return url != null && url.startsWith("//") ? "https:" + url : url;
    }
}
