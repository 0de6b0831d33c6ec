package dom;

/**
 * A jsoup node under the name the scraping code uses; parent is the node's parent when it was
 * wrapped.
 */
public class Node {
    public final org.jsoup.nodes.Node node;
    public final Node parent;

    public Node(org.jsoup.nodes.Node node) {
        this.node = node;
        // Wrapping the parent wraps its parent in turn, so every Node holds its whole ancestor
        // chain. That chain is fixed at wrap time and later tree moves do not update it.
        this.parent = node.parent() == null ? null : of(node.parent());
    }

    /** Wraps an element as a TypedSource and any other node as a Node. */
    public static Node of(org.jsoup.nodes.Node node) {
        return node instanceof org.jsoup.nodes.Element ? new TypedSource((org.jsoup.nodes.Element) node) : new Node(node);
    }

    /** Detaches child from the tree it is in now. */
    public void removeChild(Node child) {
        // A child that already has no parent is left alone, so detaching twice does nothing.
        if (child.node.parentNode() != null) child.node.remove();
    }

    public void replaceWith(Node in) {
        node.replaceWith(in.node);
    }

    public boolean hasAttr(String key) {
        return node.hasAttr(key);
    }

    public String attr(String key) {
        return node.attr(key);
    }

    public String outerHtml() {
        return node.outerHtml();
    }

    @Override
    public boolean equals(Object o) {
        // Equality is identity of the wrapped jsoup node, so two wrappers of one node are equal
        // and hash alike.
        return o instanceof Node && ((Node) o).node == node;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(node);
    }
}
