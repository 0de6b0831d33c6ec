package com.fongmi.android.tv.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.fongmi.android.tv.bean.EpgData;

/**
 * The live TV screen; playing a guide entry comes with the live issue.
 */
public abstract class LiveActivity extends AppCompatActivity {

    public abstract void playEpg(EpgData data);
}
