package k5;

/**
 * A node of a singly linked list of values.
 */
public final class Node {
    public final int kind;
    public Object next;
    public Object value;

    /**
     * next and value start null and are set after construction.
     */
    public Node(int kind, boolean flag) {
        this.kind = kind;
    }
}
