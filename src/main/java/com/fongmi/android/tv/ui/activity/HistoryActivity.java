package com.fongmi.android.tv.ui.activity;

import dialogs.ConfirmDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.DialogClickListener;

import com.fongmi.android.tv.bean.History;
import com.fongmi.android.tv.ui.adapter.HistoryAdapter;

import event.ChangeEvent;

/**
 * The history screen: the config in use's watched items, the latest first; a tap opens one
 * (ClickDispatcher 15), "删除" turns delete mode on or off, "清空" asks and clears (DialogClickListener 1).
 * It shows the list again when it resumes and when ChangeEvent tells of a change.
 */
public class HistoryActivity extends AppCompatActivity {

    public HistoryAdapter adapter;
    public TextView empty;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("history".equals(intent.getStringExtra("type"))) adapter.k(History.get());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.addView(button("删除", view -> adapter.setDeleteMode(!adapter.deleteMode)));
        bar.addView(button("清空", view -> ConfirmDialog.ask(this, new ConfirmDialog(), "清空观看记录？", new DialogClickListener(this, 1))));
        root.addView(bar);
        root.addView(empty = new TextView(this));
        empty.setText("没有观看记录");
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter = new HistoryAdapter(this));
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        root.addView(list);
        setContentView(root);
        ContextCompat.registerReceiver(this, receiver, new IntentFilter(ChangeEvent.ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.k(History.get());
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
