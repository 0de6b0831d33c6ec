/*
 * Hosts a FolderFragment inside the frame of wire_folder. start() takes the first category of a
 * Result as the folder and passes its id and name as extras. onCreate then titles the screen with
 * that name, repeats it in the name text and adds the fragment for the site key and id.
 */
package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import app.binding.FrameTextBinding;

import com.fongmi.android.tv.R;

import com.fongmi.android.tv.bean.Category;
import com.fongmi.android.tv.bean.Result;

import com.google.android.material.textview.MaterialTextView;

import fragments.FolderFragment;

/**
 * Shows one folder of a site (extras "key" and "id"; no id is the site's root) in a FolderFragment.
 */
public class FolderActivity extends AppCompatActivity {

    public FrameTextBinding binding;

    public static void start(Activity activity, String key, Result result) {
        // get(0) requires the result to hold at least one category; an empty list throws
        // IndexOutOfBoundsException.
        Category folder = result.getTypes().get(0);
        activity.startActivity(new Intent(activity, FolderActivity.class).putExtra("key", key).putExtra("id", folder.getTypeId()).putExtra("name", folder.getTypeName()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = (FrameLayout) getLayoutInflater().inflate(R.layout.wire_folder, null, false);
        binding = new FrameTextBinding(root, (FrameLayout) ViewBindings.findChildViewById(root, R.id.wire_folder_frame), (MaterialTextView) ViewBindings.findChildViewById(root, R.id.wire_folder_name), 0);
        setContentView(binding.getRoot());
        FrameLayout frame = binding.frame2;
        String id = getIntent().getStringExtra("id");
        setTitle(getIntent().getStringExtra("name"));
        // getTitle() returns the name set just above, so the text row repeats the title.
        binding.text.setText(getTitle());
        // On recreation the fragment manager restores the fragment itself, so adding it only on
        // first creation keeps a second copy out of the frame.
        if (savedInstanceState == null) {
            // A missing id is passed as the empty string, which is the site's root. commitNow adds
            // the fragment before onCreate returns.
            getSupportFragmentManager().beginTransaction().add(frame.getId(), FolderFragment.newInstance(getIntent().getStringExtra("key"), id == null ? "" : id)).commitNow();
        }
    }
}
