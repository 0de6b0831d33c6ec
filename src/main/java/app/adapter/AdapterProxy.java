package app.adapter;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import app.events.DispatchTask;

/**
 * Tells a list adapter of a changed item from any thread: the change is posted to the list's
 * thread (DispatchTask 6).
 */
public final class AdapterProxy {
    public final Delegate delegate;
    public final Handler handler;

    public AdapterProxy(RecyclerView.Adapter<?> adapter, Handler handler) {
        this.delegate = new Delegate(adapter);
        this.handler = handler;
    }

    public void notifyItemLater(int position, Object payload) {
        // Position and payload are captured now; the item may have moved by the time the task
        // runs.
        handler.post(new DispatchTask(this, position, payload, 6));
    }

    /** The adapter the changes go to. */
    public static final class Delegate {
        public final RecyclerView.Adapter<?> adapter;

        public Delegate(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
        }

        /**
         * Must run on the list's thread, which is why notifyItemLater posts through handler.
         */
        public void notifyItem(int position, Object payload) {
            // A non-null payload lets the holder rebind in part instead of in full.
            adapter.notifyItemChanged(position, payload);
        }
    }
}
