package app.label;

/**
 * Makes the entry a scene shows under a key; null when it has none.
 */
public interface LabelSource {
    /**
     * May return null, meaning the scene has no entry under getKey.
     */
    LabelEntry createEntry();

    int getKey();
}
