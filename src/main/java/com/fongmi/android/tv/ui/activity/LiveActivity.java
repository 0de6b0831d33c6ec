package com.fongmi.android.tv.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.fongmi.android.tv.bean.EpgData;
import com.fongmi.android.tv.bean.Live;

/**
 * The live TV screen; playing a guide entry comes with the live issue.
 */
public abstract class LiveActivity extends AppCompatActivity {

    public abstract void playEpg(EpgData data);

    /** The live source in use. */
    public static Live current;

    public static Live currentLive() {
        return current;
    }

    public abstract void setLive(Live live);

    public abstract void showConfigError();

    public abstract void finishLoading();
}
