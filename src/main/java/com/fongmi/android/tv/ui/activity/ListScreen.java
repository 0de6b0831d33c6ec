/*
 * Gives the history and keep screens one shared frame. A subclass calls build from onCreate with
 * its layout type, change kind, empty text and adapter, then implements show and clear. build
 * inflates wire_progress_list, adds the toolbar buttons and the empty note, wires the adapter and
 * registers a receiver for ChangeEvent.ACTION. onResume and matching broadcasts call show, and
 * onDestroy unregisters the receiver, so build has to run in onCreate before either of those.
 */
package com.fongmi.android.tv.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ProgressListBinding;
import app.binding.TextItemBinding;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.ui.adapter.RecordAdapter;
import com.fongmi.android.tv.ui.custom.ProgressLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import event.ChangeEvent;

/**
 * The list screen that history and keep share, built from its ProgressListBinding: "删除" and
 * "清空" on the toolbar, the empty note (a TextItemBinding) and the list, which shows its items again on resume and
 * when ChangeEvent tells of a change of its kind.
 */
public abstract class ListScreen<A extends RecordAdapter<?>> extends AppCompatActivity {

    public ProgressListBinding binding;
    public TextItemBinding note;
    public A adapter;
    public TextView empty;
    /**
     * Set in build before the receiver is registered, so onReceive never sees it null.
     */
    private String kind;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Calling equals on kind means a broadcast with no "type" extra simply doesn't match;
            // a "keep" broadcast refreshes the keep screen and leaves history alone.
            if (kind.equals(intent.getStringExtra("type"))) show();
        }
    };

    /** Builds the screen of that type (0 history, 1 keep) for ChangeEvents of kind. */
    protected void build(int type, String kind, String emptyText, A adapter) {
        this.kind = kind;
        LinearLayoutCompat root = (LinearLayoutCompat) getLayoutInflater().inflate(R.layout.wire_progress_list, null, false);
        binding = new ProgressListBinding(root, (ProgressLayout) ViewBindings.findChildViewById(root, R.id.wire_list_progress), (RecyclerView) ViewBindings.findChildViewById(root, R.id.wire_list_items), (MaterialToolbar) ViewBindings.findChildViewById(root, R.id.wire_list_toolbar), type);
        binding.toolbar.addView(button("删除", view -> toggleDelete()));
        binding.toolbar.addView(button("清空", view -> clear()));
        // The note is inflated into the progress layout beside the list, not as a row of the list.
        LinearLayoutCompat item = (LinearLayoutCompat) getLayoutInflater().inflate(R.layout.wire_empty, binding.progress, false);
        note = new TextItemBinding(item, (MaterialTextView) ViewBindings.findChildViewById(item, R.id.wire_empty_text), type);
        binding.progress.addView(note.getRoot());
        empty = note.text;
        empty.setText(emptyText);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(this.adapter = adapter);
        // Only onChanged is overridden, so the note follows notifyDataSetChanged; item-range
        // notifications such as a single removal leave its visibility as it was.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // For example, 0 items shows the note, while 3 items hide it with GONE so it takes
                // no space.
                empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        setContentView(binding.getRoot());
        // RECEIVER_NOT_EXPORTED lets only broadcasts from this app reach the receiver.
        ContextCompat.registerReceiver(this, receiver, new IntentFilter(ChangeEvent.ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Plain Buttons are added straight to the toolbar after the views it already holds, in call
     * order.
     */
    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    /** Turns delete mode on or off. */
    private void toggleDelete() {
        // Each tap sets the opposite of the adapter's current deleteMode; what that mode shows is
        // up to the adapter.
        adapter.setDeleteMode(!adapter.deleteMode);
    }

    /** Asks, then clears the list. */
    protected abstract void clear();

    /** Shows the stored items. */
    protected abstract void show();

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made elsewhere, while the receiver stays
        // registered until onDestroy, even while the screen is paused.
        show();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in build; unregistering a receiver that was never
        // registered throws IllegalArgumentException, so every subclass must call build.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
