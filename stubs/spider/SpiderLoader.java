package spider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the site script engine's loader: gives the reader for a site's api and ext. Only
 * the NAS readers exist here (csp_Smb over smbj, csp_WebDav over PROPFIND); another api fails.
 * Each api and ext keeps one reader, so that the file server serves a source at one address.
 */
public final class SpiderLoader {

    private static final Map<String, Spider> LOADED = new ConcurrentHashMap<>();

    public static Spider get(String api, String ext) {
        return LOADED.computeIfAbsent(api + " " + ext, key -> {
            if ("csp_Smb".equals(api)) return new SmbSpider(ext);
            if ("csp_WebDav".equals(api)) return new WebDavSpider(ext);
            throw new IllegalArgumentException("no reader for " + api);
        });
    }
}
