/*
 * Ties the site picker dialog to SimpleAdapter with mode 23.
 */
package com.fongmi.android.tv.ui.adapter;

import dialogs.SiteDialog;

/**
 * The site picker's rows (mode 23).
 */
public class SiteAdapter extends SimpleAdapter {

    /**
     * Kept so that tap handling can reach the dialog.
     */
    public final SiteDialog dialog;

    public SiteAdapter(SiteDialog dialog) {
        super(dialog, 23);
        this.dialog = dialog;
    }
}
