package app.ui.dialog;

/**
 * Told when the proxy dialog has applied a node or failed to, so its opener can show the change.
 */
public interface ProxyChangeCallback {

    /**
     * No argument says which node it was or whether it failed.
     */
    void run();
}
