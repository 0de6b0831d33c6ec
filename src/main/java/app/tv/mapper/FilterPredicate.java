/*
 * Adapts NodeMatcher to a Predicate over the stored node: kind 0 casts the input to dom.Node and
 * calls matchesNode, and every other kind casts it to dom.TypedSource and calls matches.
 */
package app.tv.mapper;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {
    public final int kind;
    public final NodeMatcher owner;
    public final dom.TypedSource node;

    public FilterPredicate(NodeMatcher owner, dom.TypedSource node, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.node = node;
    }

    @Override
    public final boolean test(Object input) {
        switch (kind) {
            case 0:
                return owner.matchesNode(node, (dom.Node) input);
            default:
                return owner.matches(node, (dom.TypedSource) input);
        }
    }
}
