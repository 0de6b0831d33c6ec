/*
 * Stacks two fragment containers vertically, the SearchDialog box on top and the SearchPage
 * results below, both added in one commitNow. Because that commit is synchronous, onStart can
 * reach the dialog's binding and run a search for the "keyword" extra.
 */
package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.search.SearchPage;

import fragments.SearchDialog;

/**
 * The search screen: the search box above its results; extra "keyword" is searched at once.
 */
public class SearchActivity extends AppCompatActivity {

    public SearchDialog dialog;
    public SearchPage page;

    public static void start(Activity activity, String keyword) {
        activity.startActivity(new Intent(activity, SearchActivity.class).putExtra("keyword", keyword));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout top = new FrameLayout(this);
        top.setId(View.generateViewId());
        FrameLayout bottom = new FrameLayout(this);
        bottom.setId(View.generateViewId());
        root.addView(top);
        root.addView(bottom);
        setContentView(root);
        // commitNow attaches both fragments before onCreate returns; onStart relies on this when
        // it touches dialog.binding.
        getSupportFragmentManager().beginTransaction().add(top.getId(), dialog = new SearchDialog()).add(bottom.getId(), page = new SearchPage()).commitNow();
    }

    /** Once the pages have their views, searches extra "keyword" (once). */
    @Override
    protected void onStart() {
        super.onStart();
        String keyword = getIntent().getStringExtra("keyword");
        // The extra is removed once read, so a later onStart, such as on returning to the screen,
        // does not search again.
        getIntent().removeExtra("keyword");
        if (keyword != null && !keyword.isEmpty()) {
            dialog.binding.keyword.setText(keyword);
            dialog.search();
        }
    }
}
