package com.fongmi.android.tv.ui.activity;

import dialogs.PromptDialog;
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

import com.fongmi.android.tv.bean.Keep;
import com.fongmi.android.tv.ui.adapter.KeepAdapter;

import event.ChangeEvent;

/**
 * The keep (favourites) screen: the favourites of every config, the latest first; a tap opens one
 * (ClickDispatcher 16, which loads its config first when it is another), "删除" turns delete mode on
 * or off, "清空" asks and clears (DialogClickListener 2). It shows the list again when it resumes and
 * when ChangeEvent tells of a change.
 */
public class KeepActivity extends AppCompatActivity {

    public KeepAdapter adapter;
    public TextView empty;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("keep".equals(intent.getStringExtra("type"))) adapter.k(Keep.get());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.addView(button("删除", view -> {
            adapter.deleteMode = !adapter.deleteMode;
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }));
        bar.addView(button("清空", view -> ConfirmDialog.ask(this, new PromptDialog(), "清空收藏？", new DialogClickListener(this, 2))));
        root.addView(bar);
        root.addView(empty = new TextView(this));
        empty.setText("没有收藏");
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter = new KeepAdapter(this));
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
        adapter.k(Keep.get());
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
