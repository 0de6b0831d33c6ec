package com.fongmi.android.tv.ui.adapter;

/**
 * The item list of a folder page (mode 22) or the casting device list (mode 11).
 */
public class ItemAdapter extends SimpleAdapter {

    /**
     * mode picks the ClickDispatcher case: 22 for a folder page, 11 for the device list.
     */
    public ItemAdapter(Object owner, int mode) {
        super(owner, mode);
    }
}
