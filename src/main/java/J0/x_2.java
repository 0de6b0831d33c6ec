package J0;

/**
 * A loadable whose results a loader callback reads.
 */
public interface x_2 extends S0.j {
}
