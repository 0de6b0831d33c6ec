package player;

/**
 * What an engine is asked to play: the url and, when known, its mime type.
 */
public final class SwitchGroupBinding {

    public String url;
    public String mimeType;

    public SwitchGroupBinding(String url) {
        this.url = url;
    }
}
