package dom;

import app.tv.mapper.NodeList;

import org.jsoup.nodes.Element;

/**
 * A jsoup element: its text, a deep copy, and the elements a CSS query selects under it.
 */
public class TypedSource extends Node {
    public final Element element;

    public TypedSource(Element element) {
        super(element);
        this.element = element;
    }

    public Node copy() {
        // A deep copy, so edits to it leave this element's tree untouched.
        return new TypedSource(element.clone());
    }

    public String text() {
        return element.text();
    }

    public NodeList select(String query) {
        NodeList list = new NodeList();
        // Each match is wrapped afresh, including its parent chain, by Node's constructor.
        for (Element e : element.select(query)) list.add(new TypedSource(e));
        return list;
    }
}
