package app.label;

/**
 * The label a scene shows.
 */
public final class LabelState {
    public final Scene scene;
    /**
     * A null label shows as empty text when the scene refreshes.
     */
    public String label;

    public LabelState(Scene scene) {
        this.scene = scene;
    }
}
