package parse;

/**
 * A list item scraped from one HTML element: its link, title and thumbnail.
 */
public final class ElementItem {
    public final String url;
    public final String name;
    public final String thumbnail;

    public ElementItem(dom.TypedSource element) {
        // absUrl resolves against the document's base URI and gives "" when href is missing or
        // cannot be made absolute.
        this.url = element.element.absUrl("href");
        this.name = element.text();
        // Only the first img under the element counts; with none, the thumbnail is empty.
        org.jsoup.nodes.Element img = element.element.selectFirst("img");
        this.thumbnail = img == null ? "" : img.absUrl("src");
    }
}
