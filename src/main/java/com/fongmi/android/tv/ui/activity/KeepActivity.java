package com.fongmi.android.tv.ui.activity;

import dialogs.PromptDialog;
import dialogs.ConfirmDialog;
import android.os.Bundle;

import app.ui.click.DialogClickListener;

import com.fongmi.android.tv.bean.Keep;
import com.fongmi.android.tv.ui.adapter.KeepAdapter;

/**
 * The keep (favourites) screen: the favourites of every config, the latest first; a tap opens one
 * (ClickDispatcher 16, which loads its config first when it is another), "删除" turns delete mode on
 * or off, "清空" asks and clears (DialogClickListener 2). It shows the list again when it resumes and
 * when ChangeEvent tells of a change.
 */
public class KeepActivity extends ListScreen<KeepAdapter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type 1 and kind "keep": a ChangeEvent with type "keep" reloads this list.
        build(1, "keep", "没有收藏", new KeepAdapter(this));
    }

    @Override
    protected void clear() {
        // Only asks; the favourites are cleared by DialogClickListener 2 once confirmed.
        ConfirmDialog.ask(this, new PromptDialog(), "清空收藏？", new DialogClickListener(this, 2));
    }

    @Override
    protected void show() {
        // Reads the favourites of every config afresh, on resume and on every matching
        // ChangeEvent.
        adapter.setItems(Keep.get());
    }
}
