package S0;

/**
 * Loader answers to a failed load.
 */
public final class n_2 {
    /** Do not retry. */
    public static final N1.f_2 p = new N1.f_2(2, androidx.media3.common.C.TIME_UNSET);
}
