package W0;

/**
 * Makes the span that draws a found emoji.
 */
public interface SpanFactory {
}
