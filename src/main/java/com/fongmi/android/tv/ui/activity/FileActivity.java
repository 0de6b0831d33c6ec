/*
 * Lists one folder's entries in a single RecyclerView driven by SimpleAdapter mode 13. onCreate
 * builds the list and opens the start folder, and openFolder can be called again at any time: it
 * records the folder, titles the screen with its path and replaces the adapter's items with that
 * folder's sorted entries.
 */
package com.fongmi.android.tv.ui.activity;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerPairBinding;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.ui.adapter.SimpleAdapter;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Browses the device's files from extra "path" (default the shared storage): a folder opens in
 * place, a file ends the screen with RESULT_OK and its URI (ClickDispatcher mode 13).
 */
public class FileActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 1003;

    public RecyclerPairBinding binding;
    public SimpleAdapter adapter;
    /**
     * The folder shown last; openFolder sets it before listing, so it names the folder even when
     * that folder can't be read.
     */
    public File folder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The one RecyclerView is passed as both root and list, so binding.list2 and getRoot() are
        // the same view.
        RecyclerView list = (RecyclerView) getLayoutInflater().inflate(R.layout.wire_list, null, false);
        binding = new RecyclerPairBinding(list, list, 0);
        binding.list2.setLayoutManager(new LinearLayoutManager(this));
        binding.list2.setAdapter(adapter = new SimpleAdapter(this, 13));
        setContentView(binding.getRoot());
        String path = getIntent().getStringExtra("path");
        openFolder(path == null ? Environment.getExternalStorageDirectory() : new File(path));
    }

    public void openFolder(File folder) {
        this.folder = folder;
        setTitle(folder.getPath());
        File[] files = folder.listFiles();
        // listFiles gives null when the path is not a directory or can't be read; an empty array
        // then shows an empty list instead of failing in sort.
        if (files == null) files = new File[0];
        // Plain String order is case-sensitive and mixes folders with files, e.g. "Zebra" sorts
        // before "apple" because upper-case letters come first.
        Arrays.sort(files, Comparator.comparing(File::getName));
        adapter.setItems(Arrays.asList(files));
    }
}
