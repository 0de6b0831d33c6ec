package W0;

/**
 * Receives an extractor's tracks and seek map.
 */
public interface r_2 {
    void M0();

    void O0(B_2 seekMap);

    I_2 R0(int id, int type);
}
