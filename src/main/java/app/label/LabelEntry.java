package app.label;

/**
 * One labelled text of a scene.
 */
public final class LabelEntry {
    public final String text;

    /**
     * The text is fixed; a changed label needs a new entry.
     */
    public LabelEntry(String text) {
        this.text = text;
    }
}
