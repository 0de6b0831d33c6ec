package com.fongmi.android.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fongmi.android.tv.R;

/**
 * The launcher screen: one entry for each screen the app can open.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.home_nas).setOnClickListener(view -> startActivity(new Intent(this, NasActivity.class)));
    }
}
