package accessibility;

import app.view.ViewDelegate;

/**
 * The node provider used from API 26, where the platform adds extra node data itself.
 */
public class NodeProviderApi26 extends NodeProviderBase {

    /**
     * All behaviour comes from NodeProviderBase; delegate is passed straight through.
     */
    public NodeProviderApi26(ViewDelegate delegate) {
        super(delegate);
    }
}
