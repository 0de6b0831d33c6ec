package com.fongmi.android.tv.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.fongmi.android.tv.ui.adapter.HistoryAdapter;

/**
 * The history screen; its list is adapter.
 */
public class HistoryActivity extends AppCompatActivity {

    public HistoryAdapter adapter;
}
