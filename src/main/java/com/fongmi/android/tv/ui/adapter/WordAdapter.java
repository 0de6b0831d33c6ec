package com.fongmi.android.tv.ui.adapter;

import fragments.SearchDialog;

import java.util.List;

/**
 * The search box's suggestions and hot words; a tap (ClickDispatcher's default case) searches it.
 */
public class WordAdapter extends SimpleAdapter {

    public final SearchDialog dialog;

    public WordAdapter(SearchDialog dialog) {
        // -1 matches no mode case, so taps go to ClickDispatcher's default case.
        super(dialog, -1);
        this.dialog = dialog;
    }

    /** Shows the words, then runs done. */
    public void setItems(List<?> list, Runnable done) {
        setItems(list);
        // done runs only after the rows are notified of the new words.
        done.run();
    }
}
