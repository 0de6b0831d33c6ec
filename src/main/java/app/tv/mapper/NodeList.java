/*
 * An ArrayList of DOM nodes whose changes are mirrored into the document tree. Removing an entry
 * through clear, remove(int) or remove(Object) also detaches that node from its parent, and set or
 * replaceAll swaps the old node out of the tree for its replacement. clone, in contrast, builds a
 * new list of copied nodes, so edits to the clone leave the originals in place.
 */
package app.tv.mapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public final class NodeList extends ArrayList<dom.Node> {

    /**
     * Returns the attribute value from the first node that has it, or "" when no node does or the
     * list is empty.
     */
    public final String findValue(String name) {
        for (dom.Node node : this) {
            dom.Node element = (dom.TypedSource) node;
            if (element.hasAttr(name)) return element.attr(name);
        }
        return "";
    }

    @Override
    public final void clear() {
        // Each node is detached from its parent first, while the list still holds it; nodes with
        // no parent are skipped.
        for (dom.Node node : this) {
            dom.Node parent = node.parent;
            if (parent != null) parent.removeChild(node);
        }
        super.clear();
    }

    @Override
    public final Object clone() {
        // Deep copy: each node is copied, so the clone's nodes are not the nodes in the document
        // tree.
        final NodeList elements = new NodeList(size());
        for (dom.Node node : this)
            elements.add(((dom.TypedSource) node).copy());
        return elements;
    }

    @Override
    public final boolean remove(Object o) {
        // Finds the first equal entry by indexOf and then removes it through remove(int), so the
        // node is detached from the tree as well.
        final int index = indexOf(o);
        if (index == -1) return false;
        remove(index);
        return true;
    }

    @Override
    public final dom.Node remove(int index) {
        final dom.Node remove = super.remove(index);
        final dom.Node parent = remove.parent;
        if (parent != null) parent.removeChild(remove);
        return (dom.TypedSource) remove;
    }

    @Override
    public final boolean removeAll(Collection<?> c) {
        boolean modified = false;
        final Iterator<?> it = c.iterator();
        while (it.hasNext()) {
            final Object next = it.next();
            // Each element of c removes at most one matching entry, so a node listed twice in this
            // list stays once if c names it once.
            modified |= this.remove(next);
        }
        return modified;
    }

    @Override
    public final boolean removeIf(Predicate<? super dom.Node> filter) {
        boolean removed = false;
        final Iterator<dom.Node> each = iterator();
        while (each.hasNext()) {
            if (filter.test(each.next())) {
                each.remove();
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public final void replaceAll(UnaryOperator<dom.Node> operator) {
        // Goes through set, so each replaced node is also swapped out in the tree; a null result
        // from the operator is rejected.
        for (int i = 0; i < size(); i++) {
            dom.TypedSource c = (dom.TypedSource) operator.apply(get(i));
            validate.Validation.notNull(c);
            set(i, c);
        }
    }

    @Override
    public final boolean retainAll(Collection<?> c) {
        boolean modified = false;
        final Iterator<dom.Node> iterator = iterator();
        while (iterator.hasNext()) {
            if (!c.contains(iterator.next())) {
                iterator.remove();
                modified = true;
            }
        }
        return modified;
    }

    @Override
    public final dom.TypedSource set(int index, dom.Node element) {
        dom.TypedSource replacement = (dom.TypedSource) element;
        validate.Validation.notNull(replacement);
        // The list slot is updated before the tree, so if replaceWith fails the list already holds
        // the replacement.
        dom.Node previous = super.set(index, replacement);
        previous.replaceWith(replacement);
        return (dom.TypedSource) previous;
    }

    @Override
    public final String toString() {
        // Joins each node's outer HTML, produced by StreamMapper kind 1, with a newline between
        // nodes.
        return (String) stream().map(new StreamMapper(1)).collect(text.StringUtils.joining("\n"));
    }

    public NodeList() {}

    public NodeList(int capacity) {
        super(capacity);
    }
}
