package com.fongmi.android.tv.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.fongmi.android.tv.bean.EpgData;
import com.fongmi.android.tv.bean.Live;

/**
 * The live TV screen; playing a guide entry and the live config load (app.task.ActionCallback types
 * 2 and up) come with the live issue.
 */
public abstract class LiveActivity extends AppCompatActivity {

    /** The live source in use; the live issue sets it. */
    public static Live current;

    public static Live currentLive() {
        return current;
    }

    public abstract void playEpg(EpgData data);

    public abstract void setLive(Live live);

    public abstract void showConfigError();

    public abstract void finishLoading();
}
