package com.fongmi.android.tv.ui.activity;

import dialogs.ConfirmDialog;
import android.os.Bundle;

import app.ui.click.DialogClickListener;

import com.fongmi.android.tv.bean.History;
import com.fongmi.android.tv.ui.adapter.HistoryAdapter;

/**
 * The history screen: the config in use's watched items, the latest first; a tap opens one
 * (ClickDispatcher 15), "删除" turns delete mode on or off, "清空" asks and clears (DialogClickListener 1).
 * It shows the list again when it resumes and when ChangeEvent tells of a change.
 */
public class HistoryActivity extends ListScreen<HistoryAdapter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type 0 and kind "history": a ChangeEvent with type "history" reloads this list.
        build(0, "history", "没有观看记录", new HistoryAdapter(this));
    }

    @Override
    protected void clear() {
        // Only asks; the history is cleared by DialogClickListener 1 once confirmed.
        ConfirmDialog.ask(this, new ConfirmDialog(), "清空观看记录？", new DialogClickListener(this, 1));
    }

    @Override
    protected void show() {
        // Reads the store afresh each time, on resume and on every matching ChangeEvent.
        adapter.setItems(History.get());
    }
}
