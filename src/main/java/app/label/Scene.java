package app.label;

import android.widget.TextView;

/**
 * Shows a label and its entries in a text view; a refresh rebuilds the text when the entries changed.
 */
public final class Scene {
    public final Registry registry = new Registry();
    public final TextView view;
    public final LabelState state;
    public boolean dirty;
    private String entriesText = "";

    public Scene(TextView view) {
        this.view = view;
        state = new LabelState(this);
    }

    public void refresh() {
        // The entries text is rebuilt only when dirty; otherwise the cached text is reused.
        if (dirty) {
            StringBuilder text = new StringBuilder();
            // Each entry starts with a newline, so entries show on their own lines below the
            // label.
            for (LabelEntry entry : registry.cache.entries.values()) text.append('\n').append(entry.text);
            entriesText = text.toString();
            dirty = false;
        }
        // A null label counts as empty. With no entries, the view shows only the label.
        view.setText((state.label == null ? "" : state.label) + entriesText);
    }
}
