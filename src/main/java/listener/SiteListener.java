package listener;

import com.fongmi.android.tv.bean.Site;

/**
 * Hears which site the site picker chose.
 */
public interface SiteListener {

    /**
     * Called when a site in the picker is chosen, with that site.
     */
    void onSiteClick(Site site);
}
