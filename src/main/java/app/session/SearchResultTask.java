package app.session;

import app.ui.search.SearchPage;

import java.util.List;

/**
 * Hands one site's search results (or its failure) to the search page on the main thread.
 */
public final class SearchResultTask implements Runnable {

    public final SearchPage page;
    public final String keyword;
    public final boolean success;
    public final List list;
    public final int index;

    public SearchResultTask(SearchPage page, String keyword, boolean success, List list, int index) {
        this.page = page;
        this.keyword = keyword;
        this.success = success;
        this.list = list;
        this.index = index;
    }

    @Override
    public void run() {
        // index tells the page which site answered; list is passed on as received.
        page.onResult(keyword, success, list, index);
    }
}
