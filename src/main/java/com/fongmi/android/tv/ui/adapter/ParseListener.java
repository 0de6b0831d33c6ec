package com.fongmi.android.tv.ui.adapter;

import com.fongmi.android.tv.bean.Parse;

/**
 * Told when a parser of the parse list is tapped.
 */
public interface ParseListener {

    /**
     * item is the parser of the tapped row.
     */
    void onParseClick(Parse item);
}
