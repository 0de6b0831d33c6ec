package app.tv.mapper;

import org.jsoup.select.Evaluator;
import org.jsoup.select.QueryParser;

/**
 * A CSS selector evaluated against elements under a root, jsoup's Evaluator.
 */
public final class NodeMatcher {
    public final Evaluator evaluator;

    public NodeMatcher(String query) {
        // The query is parsed once, here, so a bad query throws jsoup's
        // Selector.SelectorParseException when this is built, not when matching.
        this.evaluator = QueryParser.parse(query);
    }

    /** Only elements can match; other nodes never do. */
    public boolean matchesNode(dom.TypedSource root, dom.Node node) {
        return node instanceof dom.TypedSource && matches(root, (dom.TypedSource) node);
    }

    public boolean matches(dom.TypedSource root, dom.TypedSource element) {
        // root is the top of the tree the selector is scoped to; jsoup compares the wrapped
        // elements.
        return evaluator.matches(root.element, element.element);
    }
}
