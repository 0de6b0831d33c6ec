package com.fongmi.android.tv.ui.adapter;

import dialogs.LiveDialog;

/**
 * The live source picker's rows (mode 17).
 */
public class LiveAdapter extends SimpleAdapter {

    public final LiveDialog dialog;

    public LiveAdapter(LiveDialog dialog) {
        // The dialog is the owner each row's holder carries; 17 picks the ClickDispatcher case.
        super(dialog, 17);
        this.dialog = dialog;
    }
}
