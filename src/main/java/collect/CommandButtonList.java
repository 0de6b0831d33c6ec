package collect;

/**
 * An immutable list over the first count slots of an array.
 */
public final class CommandButtonList extends MediaButtonPreferencesUtil {
    public final Object[] elements;
    public final int count;

    public CommandButtonList(Object[] elements, int count) {
        this.elements = elements;
        this.count = count;
    }

    @Override
    public Object get(int index) {
        // Slots at or past count are out of range, even when the array is longer.
        java.util.Objects.checkIndex(index, count);
        return elements[index];
    }

    @Override
    public int size() {
        return count;
    }
}
