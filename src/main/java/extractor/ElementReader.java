package extractor;

/**
 * Reads the variable-length integers of EBML (Matroska) elements.
 */
public interface ElementReader {
    /**
     * Returns the value of the next variable-length integer read from in.
     */
    long readVarLong(InputReader in);
}
