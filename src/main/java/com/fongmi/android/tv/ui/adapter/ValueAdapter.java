package com.fongmi.android.tv.ui.adapter;

import com.fongmi.android.tv.bean.Filter;

import page.Page;

/**
 * The values of one filter (key) on a page (mode 24): a tap selects one value and the page's
 * home content reloads with it.
 */
public class ValueAdapter extends SimpleAdapter {

    public final Page fragment;
    public final String key;

    public ValueAdapter(Page fragment, Filter filter) {
        // The page is the owner; 24 picks the ClickDispatcher case.
        super(fragment, 24);
        this.fragment = fragment;
        // key records which filter a tapped value belongs to. The values are set once, here, and
        // must not be null.
        this.key = filter.getKey();
        setItems(filter.getValue());
    }
}
