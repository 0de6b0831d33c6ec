package app.label;

import app.events.RunnableTask;

import com.fongmi.android.tv.App;

/**
 * Refreshes a scene's label and the entry of a source on the main thread (RunnableTask 2).
 */
public final class LabelTask {
    public final Holder holder = new Holder();

    public LabelTask(Scene scene) {
        // The holder keeps the scene's state, not the scene itself.
        holder.value = scene.state;
    }

    public void update(String label, LabelSource source) {
        // Posted to the main thread, so the label and entry change there, not on the caller's
        // thread.
        App.post(new RunnableTask(2, this, label, source));
    }

    /** The state the task works on. */
    public static final class Holder {
        public Object value;
    }
}
