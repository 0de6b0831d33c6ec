package com.fongmi.android.tv.ui.activity;

/**
 * The root folder of a NAS or local-file site (extra "key"), opened from the site list.
 */
public class LocalFileActivity extends FolderActivity {

    /**
     * Request code this screen is started with, so its result can be told apart.
     */
    public static final int REQUEST_CODE = 1002;
}
