package F2;

/**
 * The keyframes of an animated value: the current one, whether a progress changes it, and the
 * progress range.
 */
public interface b_2 {
    boolean isEmpty();

    P2.a_2 i();

    boolean h(float progress);

    boolean l(float progress);

    float v();

    float z();
}
