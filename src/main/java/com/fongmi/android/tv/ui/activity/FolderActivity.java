package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.fongmi.android.tv.bean.Category;
import com.fongmi.android.tv.bean.Result;

import fragments.FolderFragment;

/**
 * Shows one folder of a site (extras "key" and "id"; no id is the site's root) in a FolderFragment.
 */
public class FolderActivity extends AppCompatActivity {

    public static void start(Activity activity, String key, Result result) {
        Category folder = result.getTypes().get(0);
        activity.startActivity(new Intent(activity, FolderActivity.class).putExtra("key", key).putExtra("id", folder.getTypeId()).putExtra("name", folder.getTypeName()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout frame = new FrameLayout(this);
        frame.setId(android.view.View.generateViewId());
        setContentView(frame);
        String id = getIntent().getStringExtra("id");
        setTitle(getIntent().getStringExtra("name"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(frame.getId(), FolderFragment.newInstance(getIntent().getStringExtra("key"), id == null ? "" : id)).commitNow();
        }
    }
}
