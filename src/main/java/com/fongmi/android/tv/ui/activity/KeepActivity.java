package com.fongmi.android.tv.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.fongmi.android.tv.ui.adapter.KeepAdapter;

/**
 * The keep (favourites) screen; its list is adapter.
 */
public class KeepActivity extends AppCompatActivity {

    public KeepAdapter adapter;
}
