package spider;

/**
 * Stand-in for the site script engine's loader: gives the reader for a site's api and ext. Only
 * the NAS readers exist here (csp_Smb over smbj, csp_WebDav over PROPFIND); another api fails.
 */
public final class SpiderLoader {

    public static Spider get(String api, String ext) {
        if ("csp_Smb".equals(api)) return new SmbSpider(ext);
        if ("csp_WebDav".equals(api)) return new WebDavSpider(ext);
        throw new IllegalArgumentException("no reader for " + api);
    }
}
