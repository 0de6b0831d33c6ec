package app.api;

import com.fongmi.android.tv.bean.Site;
import com.fongmi.android.tv.bean.Vod;

import java.util.ArrayList;
import java.util.List;

import setting.ConfigManager;

/**
 * Search across the searchable sites: index picks the site, in the order sites() gives.
 */
public final class SearchApi {

    public static List<Site> sites() {
        List<Site> sites = new ArrayList<>();
        // Rebuilt on every call, so an index holds only while the configured sites stay unchanged.
        for (Site site : ConfigManager.getSites()) if (site.isSearchable()) sites.add(site);
        return sites;
    }

    /** The items site index finds for keyword; a site that fails throws. */
    public static List<Vod> search(int index, String keyword) throws Exception {
        // An index outside the searchable sites throws IndexOutOfBoundsException.
        return SiteApi.search(sites().get(index), keyword).getList();
    }
}
