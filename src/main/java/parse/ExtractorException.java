package parse;

/**
 * An extractor could not read the stream address out of what it was given.
 */
public class ExtractorException extends Exception {
}
