package app.view;

/**
 * The kinds of animation file kept in the network cache, with their file extensions.
 */
public enum FileExtension {
    /**
     * Each extension starts with a dot, so it is appended to a file name as it is.
     */
    JSON(".json"), ZIP(".zip"), GZIP(".gz");

    public final String extension;

    FileExtension(String extension) {
        this.extension = extension;
    }
}
