package hot;

/**
 * One entry of the hot list; id is the hot word.
 */
public final class HotItem {

    /**
     * The hot word itself serves as the item's identifier.
     */
    public final String id;

    public HotItem(String id) {
        this.id = id;
    }
}
